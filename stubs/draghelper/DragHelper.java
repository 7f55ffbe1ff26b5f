// Stand-in for the R8-renamed customview ViewDragHelper surface (isSettling / setDragState are not
// public): only the members this app calls, over a real ViewDragHelper.
package draghelper;

import androidx.customview.widget.DragInternals;
import androidx.customview.widget.ViewDragHelper;

public class DragHelper {
    public final ViewDragHelper helper;

    public DragHelper(ViewDragHelper helper) {
        this.helper = helper;
    }

    public static DragHelper of(ViewDragHelper helper) {
        return helper == null ? null : new DragHelper(helper);
    }

    /** Moves the settling view one step; true while it is still settling. */
    public boolean isSettling() {
        return helper.continueSettling(true);
    }

    public void setDragState(int state) {
        DragInternals.setDragState(helper, state);
    }
}
