// Stand-in for a Mobile Ads internal class (obfuscated name kept): Mobile Ads is not served by any registry; only the members this app calls.
package com.google.android.gms.internal.ads;

/**
 * Holds the session service that JavaScript session messages are routed to.
 */
public class et {
    public Object y;
}
