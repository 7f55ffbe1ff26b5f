// Stand-in for the Mobile Ads SDK's shaded ExoPlayer Assertions (R8-renamed, not served): only the
// members this app's library copies use.
package com.google.android.gms.internal.ads;

public class Kc {
    /** checkState: fails when the expression is false. */
    public static void L(boolean expression) {
        if (!expression) {
            throw new IllegalStateException();
        }
    }
}
