// Access to ViewDragHelper.setDragState, which customview keeps package-private (this class sits
// in its package to reach it): only the member this app calls.
package androidx.customview.widget;

public final class DragInternals {
    private DragInternals() {
    }

    public static void setDragState(ViewDragHelper helper, int state) {
        helper.setDragState(state);
    }
}
