// Stand-in for paging-common 3.x LoadType (not served).
package paging;

public enum LoadKind {
    REFRESH, PREPEND, APPEND
}
