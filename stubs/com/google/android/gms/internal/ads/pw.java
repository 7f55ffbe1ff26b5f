// Stand-in for a Mobile Ads internal class (obfuscated name kept): Mobile Ads is not served by any registry; only the members this app calls.
package com.google.android.gms.internal.ads;

/**
 * An overlay event: a code and an optional value.
 */
public final class pw {
    public final int a;
    public final String b;

    public pw(int a, String b) {
        this.a = a;
        this.b = b;
    }
}
