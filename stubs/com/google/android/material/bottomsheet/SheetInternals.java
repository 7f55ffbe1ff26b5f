// Access to BottomSheetBehavior members Material keeps package-private (this class sits in
// Material's package to reach them): only the members this app calls.
package com.google.android.material.bottomsheet;

import android.view.View;

import androidx.customview.widget.ViewDragHelper;

import java.lang.ref.Reference;

public final class SheetInternals {
    private SheetInternals() {
    }

    public static ViewDragHelper viewDragHelper(BottomSheetBehavior<? extends View> behavior) {
        return behavior.viewDragHelper;
    }

    public static Reference<? extends View> viewRef(BottomSheetBehavior<? extends View> behavior) {
        return behavior.viewRef;
    }

    public static void setStateInternal(BottomSheetBehavior<? extends View> behavior, int state) {
        behavior.setStateInternal(state);
    }
}
