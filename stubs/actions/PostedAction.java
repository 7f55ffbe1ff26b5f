// Stand-in for Material SideSheetBehavior's continue-settling runnable (private in Material):
// only the members this app calls.
package actions;

import app.sheet.SheetSettleCallback;

import com.google.android.material.sidesheet.SideSheetBehavior;

public final class PostedAction implements Runnable {
    public final int kind;
    public final Object target;

    public PostedAction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /** Lets the tracker post again, then applies the pending state once the sheet stopped settling. */
    @Override
    public void run() {
        SheetSettleCallback tracker = (SheetSettleCallback) target;
        tracker.posted = false;
        SideSheetBehavior<?> behavior = (SideSheetBehavior<?>) tracker.owner;
        // Material's runnable first asks the drag helper whether settling goes on and posts again.
        // This one never does, so one run ends the settle.
        if (behavior.getState() == SideSheetBehavior.STATE_SETTLING) {
            behavior.setState(tracker.pendingState);
        }
    }
}
