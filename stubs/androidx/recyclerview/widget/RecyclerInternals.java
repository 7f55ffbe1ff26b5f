// Access to StaggeredGridLayoutManager.checkForGaps, which recyclerview keeps package-private
// (this class sits in its package to reach it): only the member this app calls.
package androidx.recyclerview.widget;

public final class RecyclerInternals {
    private RecyclerInternals() {
    }

    public static boolean checkForGaps(StaggeredGridLayoutManager layoutManager) {
        return layoutManager.checkForGaps();
    }
}
