/*
 * Coalesces requests to finish settling a side or bottom sheet into one posted runnable per frame:
 * postState stores the latest target state and posts callback on the sheet view only when no post
 * is pending. For bottom sheets the posted DeferredAction kind 0 clears posted, then either calls
 * postState again while still settling or applies pendingState.
 */
package app.sheet;

import viewcore.ViewSupport;

import android.view.View;

import actions.PostedAction;
import com.google.android.gms.common.Feature;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.sidesheet.SideSheetBehavior;

import java.lang.ref.Reference;
import java.util.WeakHashMap;

public final class SheetSettleCallback {
    public final int kind;
    public Object owner;
    /**
     * Latest requested state; another postState call before the runnable runs overwrites it, so
     * only the last request is applied.
     */
    public int pendingState;
    public Object callback;
    /**
     * True while a posted runnable has not run yet; stops repeated postState calls from posting
     * duplicates.
     */
    public boolean posted;

    public SheetSettleCallback() {
        this.kind = 2;
    }

    public void postState(int state) {
        switch (kind) {
            case 0: {
                BottomSheetBehavior behavior = (BottomSheetBehavior) owner;
                Reference reference = com.google.android.material.bottomsheet.SheetInternals.viewRef(behavior);
                // With no sheet view attached, the request is dropped and pendingState is left
                // unchanged.
                if (reference == null || reference.get() == null) {
                    return;
                }
                this.pendingState = state;
                if (posted) {
                    return;
                }
                View view = (View) com.google.android.material.bottomsheet.SheetInternals.viewRef(behavior).get();
                DeferredAction runnable = (DeferredAction) callback;
                WeakHashMap viewMap = ViewSupport.viewMap;
                view.postOnAnimation(runnable);
                posted = true;
                return;
            }
            default: {
                SideSheetBehavior sideSheetBehavior = (SideSheetBehavior) owner;
                Reference reference = com.google.android.material.sidesheet.SideSheetInternals.viewRef(sideSheetBehavior);
                if (reference == null || reference.get() == null) {
                    return;
                }
                this.pendingState = state;
                if (posted) {
                    return;
                }
                View view = (View) com.google.android.material.sidesheet.SideSheetInternals.viewRef((SideSheetBehavior) owner).get();
                PostedAction runnable = (PostedAction) callback;
                WeakHashMap viewMap = ViewSupport.viewMap;
                view.postOnAnimation(runnable);
                posted = true;
                return;
            }
        }
    }

    public SheetSettleCallback(SheetSettleCallback parent, Feature[] features, boolean enabled, int value) {
        this.kind = 3;
        this.owner = parent;
        this.callback = features;
        // For this kind, posted is true only when enabled is set and features is non-null.
        this.posted = enabled && features != null;
        this.pendingState = value;
    }

    public SheetSettleCallback(final SideSheetBehavior sheetBehavior) {
        this.kind = 1;
        this.owner = sheetBehavior;
        this.callback = new PostedAction(6, this);
    }

    public SheetSettleCallback(BottomSheetBehavior behavior) {
        this.kind = 0;
        this.owner = behavior;
        this.callback = new DeferredAction(0, this);
    }
}
