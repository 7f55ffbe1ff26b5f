/*
 * One click listener shared by several unrelated targets, where the type chosen at construction
 * decides how the Object target is cast and used: 0 dismisses a Dialog, 1 asks MainActivity's
 * update manager to complete an in-app update, 2 clears a ClearTextDelegate's field, 3 toggles a
 * DropdownDelegate, 4 toggles password masking on a PasswordToggleDelegate's field, and other
 * values call PickerButtonAction.perform. A target of the wrong class for its type fails with
 * ClassCastException on click.
 */
package app.chat.listeners;

import android.app.Dialog;
import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import binding.RemoteConnection;
import com.google.android.play.core.install.InstallException;
import logging.Logger;
import com.google.android.gms.tasks.TaskCompletionSource;
import textinput.ClearTextDelegate;
import textinput.DropdownDelegate;
import textinput.PasswordToggleDelegate;
import com.google.android.gms.tasks.Tasks;
import update.UpdateManager;
import update.UpdateRunnable;
import update.UpdateService;

import com.jalritor.Unseen.NolastSeen.Activities.MainActivity;

public final class DialogButtonClickListener implements View.OnClickListener {
    public final int type;
    public final Object target;

    public DialogButtonClickListener(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        Object target = this.target;
        switch (this.type) {
            case 4: {
                PasswordToggleDelegate toggleDelegate = (PasswordToggleDelegate) target;
                TextView textField = toggleDelegate.textField;
                if (textField == null) return;
                // The caret position is read before the transformation is swapped so the cursor
                // can be put back where it was afterwards.
                int selectionEnd = textField.getSelectionEnd();
                // A field showing PasswordTransformationMethod is unmasked; any other state,
                // including none, is masked.
                if (toggleDelegate.textField != null && toggleDelegate.textField.getTransformationMethod() instanceof PasswordTransformationMethod) {
                    toggleDelegate.textField.setTransformationMethod(null);
                } else {
                    toggleDelegate.textField.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                // getSelectionEnd returns -1 when there is no selection, and then nothing is
                // restored.
                if (selectionEnd >= 0) {
                    toggleDelegate.textField.setSelection(selectionEnd);
                }
                toggleDelegate.refreshToggleIcon();
                return;
            }
            case 3: {
                DropdownDelegate dropdownDelegate = (DropdownDelegate) target;
                dropdownDelegate.toggleDropdown();
                return;
            }
            case 2: {
                ClearTextDelegate clearDelegate = (ClearTextDelegate) target;
                EditText editText = clearDelegate.editText;
                if (editText == null) return;
                Editable editable = editText.getText();
                // getText may give null, so only a present Editable is cleared; the icon refresh
                // runs in either case.
                if (editable != null) {
                    editable.clear();
                }
                clearDelegate.refreshClearIcon();
                return;
            }
            case 1: {
                // Completes a downloaded in-app update
                UpdateManager updateManager = UpdateManager.of(((MainActivity) target).appUpdateManager, (MainActivity) target);
                // No update manager means the click does nothing.
                if (updateManager == null) return;
                String packageName = updateManager.context.getPackageName();
                UpdateService service = updateManager.service;
                RemoteConnection connection = service.connection;
                // Without a bound connection, error code -9 is logged under the PlayCore tag when
                // that level is loggable, a failed task is built, and the click ends.
                if (connection == null) {
                    Object[] errorArgs = {-9};
                    Logger logger = UpdateService.logger;
                    if (Log.isLoggable("PlayCore", Log.ERROR)) {
                        Log.e("PlayCore", Logger.format(logger.tag, "onError(%d)", errorArgs));
                    }
                    Tasks.forException(new InstallException(-9));
                    return;
                }
                Object[] args = {packageName};
                UpdateService.logger.info("completeUpdate(%s)", args);
                TaskCompletionSource taskSource = new TaskCompletionSource();
                // Two runnables are chained: the posted one (variant 2) wraps the connection and
                // the completing one (variant 1), and both report to the same
                // TaskCompletionSource.
                UpdateRunnable completeRunnable = new UpdateRunnable(service, taskSource, taskSource, packageName, 1);
                UpdateRunnable postedRunnable = new UpdateRunnable(connection, taskSource, taskSource, completeRunnable, 2);
                connection.getHandler().post(postedRunnable);
                return;
            }
            case 0: {
                ((Dialog) target).dismiss();
                return;
            }
            // After perform returns, throw null raises a NullPointerException, so this branch
            // never completes normally.
            default:
                ((datepicker.PickerButtonAction) target).perform();
                throw null;
        }
    }
}
