// Stand-in for a Mobile Ads internal class (obfuscated name kept): Mobile Ads is not served by any registry; only the members this app calls.
package com.google.android.gms.ads.internal.overlay;

import java.util.Map;

/**
 * Overlay state and the last overlay event it reported.
 */
public class zzz {
    public String a;
    public Object b;
    public boolean e;
    public String lastEvent;
    public Map lastEventParams;

    public void a(String event, Map params) {
        this.lastEvent = event;
        this.lastEventParams = params;
    }
}
