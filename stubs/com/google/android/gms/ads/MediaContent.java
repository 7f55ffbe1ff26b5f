// Stand-in for the Google Mobile Ads SDK interface MediaContent: not served by any registry; only the members
// this app uses.
package com.google.android.gms.ads;

import android.graphics.drawable.Drawable;

public interface MediaContent {
    float getAspectRatio();

    boolean hasVideoContent();

    Drawable getMainImage();
}
