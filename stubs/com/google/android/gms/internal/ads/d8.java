// Stand-in for the Google Mobile Ads SDK internal class d8 (an ads flag): not served by any registry; only the members
// the app's library copies use.
package com.google.android.gms.internal.ads;

public final class d8 {
    public final Object defaultValue;

    public d8(Object defaultValue) {
        this.defaultValue = defaultValue;
    }
}
