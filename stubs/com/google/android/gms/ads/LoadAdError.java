// Stand-in for the Google Mobile Ads SDK class LoadAdError: not served by any registry; only the members this
// app calls. noFill() is the only answer any load gets here, as no ad server exists.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }

    /** The "no fill" error (code 3) every load of this stand-in reports. */
    public static LoadAdError noFill() {
        return new LoadAdError(AdRequest.ERROR_CODE_NO_FILL, "No fill.", "com.google.android.gms.ads");
    }
}
