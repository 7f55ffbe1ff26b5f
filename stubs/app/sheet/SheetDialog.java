// Stand-in for Material's BottomSheetDialog touch-outside state (its fields are package-private or
// private in com.google.android.material): only the members this app calls.
package app.sheet;

import android.app.Dialog;
import android.content.Context;

public class SheetDialog extends Dialog {
    public boolean cancelable = true;
    public boolean closeOnTouchOutside = true;
    public boolean closeOnTouchOutsideSet;

    public SheetDialog(Context context) {
        super(context);
    }

    @Override
    public void setCancelable(boolean flag) {
        super.setCancelable(flag);
        this.cancelable = flag;
    }

    @Override
    public void setCanceledOnTouchOutside(boolean cancel) {
        super.setCanceledOnTouchOutside(cancel);
        if (cancel && !this.cancelable) {
            this.cancelable = true;
        }
        this.closeOnTouchOutside = cancel;
        this.closeOnTouchOutsideSet = true;
    }
}
