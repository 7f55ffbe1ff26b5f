// Stand-in for a Google Mobile Ads SDK internal (R8-renamed, not served by any registry): only the members this app's library copies use.
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.view.MotionEvent;

import config.LoaderConfig;

/** The ad signal loader: keeps its context and request and counts the touch events it is given. */
public class m5_2 {
    public final Context context;
    public final LoaderConfig config;
    public int touchEvents;

    public m5_2(Context context, LoaderConfig config) {
        this.context = context;
        this.config = config;
    }

    public static m5_2 l(Context context, LoaderConfig config) {
        return new m5_2(context, config);
    }

    public void zzk(MotionEvent event) {
        touchEvents++;
    }
}
