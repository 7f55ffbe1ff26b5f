/*
 * Dismiss callback whose type picks the target's class and the reaction: 0 dismisses a Dialog, 1
 * clears MainActivity's bottomSheetDialog field, 2 resets the shared DialogHelper instance and
 * calls the picker's dialog-events getter, and any other value forwards the dismissal to a
 * DialogFragment.
 */
package app.chat.listeners;

import android.app.Dialog;
import android.content.DialogInterface;

import com.jalritor.Unseen.NolastSeen.Activities.MainActivity;
import com.hbb20.CountryCodePicker;

import androidx.fragment.app.DialogFragment;
import picker.DialogHelper;

public final class DismissListener implements DialogInterface.OnDismissListener {
    public final int type;
    public final Object target;

    public DismissListener(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        switch (this.type) {
            default: {
                DialogFragment dialogFragment = (DialogFragment) this.target;
                Dialog dialog = dialogFragment.getDialog();
                // A fragment that has no dialog gets no callback.
                if (dialog == null) return;
                dialogFragment.onDismiss(dialog);
                return;
            }
            case 2: {
                DialogHelper.reset(DialogHelper.instance);
                com.hbb20.CcpInternals.getDialogEventsListener((CountryCodePicker) this.target);
                return;
            }
            case 1: {
                ((MainActivity) this.target).bottomSheetDialog = null;
                return;
            }
            // Type 0 falls out of the switch and dismisses the target Dialog.
            case 0: 
        }
        ((Dialog) this.target).dismiss();
    }
}
