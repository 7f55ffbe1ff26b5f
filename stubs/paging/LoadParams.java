// Stand-in for paging-common 3.x DataSource.Params (not served): only the members this app reads.
package paging;

public final class LoadParams {
    public final int loadSize;
    public final boolean placeholdersEnabled;
    public final int pageSize;
    /** The load type (paging.LoadKind). */
    public final Object type;
    public final Object key;

    public LoadParams(Object type, Object key, int loadSize, boolean placeholdersEnabled, int pageSize) {
        this.type = type;
        this.key = key;
        this.loadSize = loadSize;
        this.placeholdersEnabled = placeholdersEnabled;
        this.pageSize = pageSize;
    }
}
