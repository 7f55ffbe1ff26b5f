// Stand-in for Material's BottomSheetBehavior.SavedState CREATOR (an anonymous, non-public
// ClassLoaderCreator): only the members this app calls.
package app.sheet;

import android.os.Parcel;
import android.os.Parcelable;

public final class SavedStateCreator implements Parcelable.ClassLoaderCreator<BottomSheetSavedState> {
    public final int kind;

    public SavedStateCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public BottomSheetSavedState createFromParcel(Parcel parcel, ClassLoader classLoader) {
        return new BottomSheetSavedState(parcel, classLoader);
    }

    @Override
    public BottomSheetSavedState createFromParcel(Parcel parcel) {
        return new BottomSheetSavedState(parcel, null);
    }

    @Override
    public BottomSheetSavedState[] newArray(int size) {
        return new BottomSheetSavedState[size];
    }
}
