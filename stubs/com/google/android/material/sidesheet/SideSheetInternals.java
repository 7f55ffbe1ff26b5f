// Access to SideSheetBehavior's attached-view reference, which Material keeps private: only the
// member this app calls, read by reflection.
package com.google.android.material.sidesheet;

import java.lang.ref.Reference;
import java.lang.reflect.Field;

public final class SideSheetInternals {
    private SideSheetInternals() {
    }

    public static Reference<?> viewRef(SideSheetBehavior<?> behavior) {
        try {
            Field field = SideSheetBehavior.class.getDeclaredField("viewRef");
            field.setAccessible(true);
            return (Reference<?>) field.get(behavior);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }
}
