// Stand-in for a Mobile Ads internal class (obfuscated name kept): Mobile Ads is not served by any registry; only the members this app calls.
package com.google.android.gms.internal.ads;

public interface Z3 {
    void n(a4_2 event);
}
