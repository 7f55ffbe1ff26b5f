/*
 * Confirm and cancel actions for the settings screen's dialogs, with the type picking the action
 * and every branch ending by dismissing the dialog. Type 0 turns on both stored flags
 * Delete_Older_Data and one_month and checks the switch; type 1 turns both off and unchecks it;
 * any other type, such as the 2 used by AllSettingsClickListener, clears one_month, unchecks the
 * switch, deletes the stored messages and empties the cache directory.
 */
package app.chat.listeners;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import com.jalritor.Unseen.NolastSeen.Activities.AllSettingsActivity;
import com.jalritor.Unseen.NolastSeen.ModelClass.MyRoomDB.RoomDB_Impl;

import app.util.PrefsUtil;
import db.DbCallback;

public final class SettingsDialogClickListener implements View.OnClickListener {
    public final int type;
    public final AllSettingsActivity activity;
    public final Dialog dialog;

    public SettingsDialogClickListener(AllSettingsActivity allSettingsActivity, Dialog dialog, int type) {
        this.type = type;
        this.activity = allSettingsActivity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        AllSettingsActivity activity = this.activity;
        switch (this.type) {
            default: {
                // Deletes all stored messages and clears the cache
                PrefsUtil.putBoolean(activity.preferenceManager.sharedPreferences, "one_month", false);
                activity.deleteOlderSwitch.setChecked(false);
                // The click waits until the DbCallback has run; the two flags ask for a writable
                // connection inside a transaction.
                androidx.room.util.DBUtil.performBlocking((RoomDB_Impl) activity.repository.payload, false, true, new DbCallback(2));
                try {
                    // deleteRecursively removes the cache directory and everything under it,
                    // reporting most failures through its ignored boolean result rather than by
                    // throwing.
                    kotlin.io.FilesKt.deleteRecursively(activity.getCacheDir());
                }
                catch (Exception exception) {
                    try {
                        exception.printStackTrace();
                    }
                    catch (Exception exception2) {
                        exception2.printStackTrace();
                    }
                }
                // The toast is shown whether or not the cache delete succeeded.
                Toast.makeText(activity.getApplicationContext(), "Successfully all messages deleted", Toast.LENGTH_LONG).show();
                this.dialog.dismiss();
                return;
            }
            case 1: {
                PrefsUtil.putBoolean(activity.preferenceManager.sharedPreferences, "one_month", false);
                PrefsUtil.putBoolean(activity.preferenceManager.sharedPreferences, "Delete_Older_Data", false);
                activity.deleteOlderSwitch.setChecked(false);
                this.dialog.dismiss();
                return;
            }
            // Type 0 falls out of the switch and enables both flags.
            case 0: 
        }
        PrefsUtil.putBoolean(activity.preferenceManager.sharedPreferences, "Delete_Older_Data", true);
        PrefsUtil.putBoolean(activity.preferenceManager.sharedPreferences, "one_month", true);
        activity.deleteOlderSwitch.setChecked(true);
        this.dialog.dismiss();
    }
}
