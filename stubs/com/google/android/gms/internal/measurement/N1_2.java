// Stand-in for a play-services-measurement internal (R8-renamed, not served): only the members this
// app's library copies use; it wraps the service info it is given.
package com.google.android.gms.internal.measurement;

public class N1_2 {
    public final Object info;

    public N1_2(Object info) {
        this.info = info;
    }
}
