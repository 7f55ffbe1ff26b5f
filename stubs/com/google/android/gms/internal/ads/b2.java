// Stand-in for paging-common 3.x DataSource.Params (not served): only the members this app reads.
package com.google.android.gms.internal.ads;

public final class b2 {
    // requested load size
    public final int a;
    // placeholders enabled
    public final boolean b;
    // page size
    public final int c;
    // load type (paging.LoadKind)
    public final Object d;
    // key
    public final Object e;

    public b2(Object type, Object key, int loadSize, boolean placeholdersEnabled, int pageSize) {
        this.d = type;
        this.e = key;
        this.a = loadSize;
        this.b = placeholdersEnabled;
        this.c = pageSize;
    }
}
