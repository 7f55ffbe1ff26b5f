// Stand-in for the Google Mobile Ads SDK internal class zzs (the ads utility class): not served by any
// registry; only the members the app's library copies use.
package com.google.android.gms.ads.internal.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class zzs {
    /** Opens the uri in the browser (or whichever app handles it). */
    public static void zzV(Context context, Uri uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
