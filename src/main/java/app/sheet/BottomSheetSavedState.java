/*
 * Saves and restores a bottom sheet behavior's state and settings through a Parcel. One
 * constructor snapshots a live BottomSheetBehavior, writeToParcel writes the fields after the
 * parent state, and the Parcel constructor reads them back in the same order. Booleans travel as
 * ints, 1 for true and 0 for false.
 */
package app.sheet;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.AbsSavedState;

import com.google.android.material.bottomsheet.BottomSheetBehavior;


public final class BottomSheetSavedState extends androidx.customview.view.AbsSavedState {
    public static final Parcelable.Creator<BottomSheetSavedState> CREATOR = new SavedStateCreator(0);
    public final int peekHeight;
    public final boolean fitToContents;
    public final boolean hideable;
    public final boolean skipCollapsed;
    public final int state;

    public BottomSheetSavedState(Parcel parcel, ClassLoader classLoader) {
        super(parcel, classLoader);
        // Reads must follow the write order in writeToParcel exactly (state, peekHeight, hideable,
        // fitToContents, skipCollapsed); swapping two reads would put one field's value into
        // another.
        this.state = parcel.readInt();
        this.peekHeight = parcel.readInt();
        this.hideable = parcel.readInt() == 1;
        this.fitToContents = parcel.readInt() == 1;
        this.skipCollapsed = parcel.readInt() == 1;
    }

    @Override // SavedStateBase
    public final void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        parcel.writeInt(this.state);
        parcel.writeInt(this.peekHeight);
        parcel.writeInt(this.hideable ? 1 : 0);
        parcel.writeInt(this.fitToContents ? 1 : 0);
        parcel.writeInt(this.skipCollapsed ? 1 : 0);
    }

    public BottomSheetSavedState(AbsSavedState absSavedState, BottomSheetBehavior bottomSheetBehavior) {
        super(absSavedState);
        this.state = bottomSheetBehavior.getState();
        this.peekHeight = bottomSheetBehavior.getPeekHeight();
        this.hideable = bottomSheetBehavior.isHideable();
        this.fitToContents = bottomSheetBehavior.isFitToContents();
        this.skipCollapsed = bottomSheetBehavior.getSkipCollapsed();
    }
}
