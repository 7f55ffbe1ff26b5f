// Stand-in for a Mobile Ads internal class (obfuscated name kept): Mobile Ads is not served by any registry; only the members this app calls.
package com.google.android.gms.internal.ads;

/**
 * An open ad session; a() finishes it.
 */
public final class Nu {
    public boolean finished;

    public void a() {
        this.finished = true;
    }
}
