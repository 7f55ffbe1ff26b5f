/*
 * Closes the dialog whose button was pressed: action 0 dismisses it, and any other value cancels
 * it, which also fires the dialog's cancel listener if one is set.
 */
package app.chat.listeners;

import android.content.DialogInterface;

public final class DialogDismissListener implements DialogInterface.OnClickListener {
    public final int action;

    public DialogDismissListener(int action) {
        this.action = action;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (action) {
            case 0: {
                dialog.dismiss();
                return;
            }
            default: {
                dialog.cancel();
                return;
            }
        }
    }
}
