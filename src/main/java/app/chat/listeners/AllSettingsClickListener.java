/*
 * Handles clicks on the settings screen, with the integer type picking the action: 0 closes the
 * screen, 1 opens language selection, 2 opens the system notification-listener settings, 3 shows a
 * confirmation dialog, 4 deletes media older than a number of days, and any other value starts a
 * feedback email. Every branch works on the one AllSettingsActivity given at construction and
 * reads its fields, such as daysInput and mediaViewModel, directly.
 */
package app.chat.listeners;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import app.media.TimeUtil;
import app.media.DeleteOldTask;
import app.media.MediaViewModel;

import com.jalritor.Unseen.NolastSeen.Activities.AllSettingsActivity;
import com.jalritor.Unseen.NolastSeen.Activities.SelectLanguageActivity;


public final class AllSettingsClickListener implements View.OnClickListener {
    public final int type;
    public final AllSettingsActivity activity;

    public AllSettingsClickListener(AllSettingsActivity allSettingsActivity, int type) {
        this.type = type;
        this.activity = allSettingsActivity;
    }

    @Override
    public final void onClick(View view) {
        AllSettingsActivity activity = this.activity;
        switch (this.type) {
            default: {
                // Sets the static TimeUtil.showVideos to false before the email intent is built;
                // any code reading that flag sees the change.
                TimeUtil.showVideos = false;
                Intent intent = new Intent("android.intent.action.SENDTO");
                // ACTION_SENDTO with a mailto: URI limits the choice to apps that handle email.
                intent.setData(Uri.parse("mailto:"));
                intent.putExtra("android.intent.extra.EMAIL", new String[]{"support@feedback.example"});
                intent.putExtra("android.intent.extra.SUBJECT", "Unseen Feedback");
                String manufacturer = Build.MANUFACTURER;
                String model = Build.MODEL;
                int sdkInt = Build.VERSION.SDK_INT;
                String release = Build.VERSION.RELEASE;
                // The body lists manufacturer and model, SDK level and OS release on separate
                // lines, then a marker line under which the user writes.
                intent.putExtra("android.intent.extra.TEXT",
                        new StringBuilder("This feedback is reported from\nDevice info:\n").append(manufacturer).append(" ").append(model).append("\nSDK: ").append(sdkInt)
                        .append("\nOS: ").append(release).append("\n______Write below this line______\n").toString());
                // When no app can handle the intent nothing happens; calling startActivity anyway
                // would throw ActivityNotFoundException.
                if (intent.resolveActivity(activity.getPackageManager()) == null) return;
                activity.startActivity(intent);
                return;
            }
            // Example: input 30 passes every check and starts a task with days = 30, while 0, 1.5
            // or abc set the error instead.
            case 4: {
                // Empty, zero, decimal, negative, non-numeric or over nine-digit input is rejected,
                // so the int parse below always succeeds.
                if (activity.daysInput.getText().toString().equals("0") || activity.daysInput.getText().toString().equals("") || activity.daysInput.getText().toString().length() == 0 || activity.daysInput.getText().toString().contains(".") || !activity.daysInput.getText().toString().matches("[0-9]{1,9}") || Long.parseLong(activity.daysInput.getText().toString().trim()) < 1L) {
                    activity.daysInput.setError("Invalid entry");
                    return;
                }
                // The toast is shown before the task is started, not after it finishes.
                Toast.makeText(activity, "Deleted Successfully", Toast.LENGTH_LONG).show();
                MediaViewModel mediaViewModel = activity.mediaViewModel;
                int days = Integer.parseInt(activity.daysInput.getText().toString());
                DeleteOldTask deleteOldTask = new DeleteOldTask();
                // The day count travels as a field on the task, the view model as the execute
                // argument.
                deleteOldTask.days = days;
                deleteOldTask.execute(new MediaViewModel[]{mediaViewModel});
                return;
            }
            case 3: {
                Dialog dialog = new Dialog(activity);
                dialog.setCancelable(true);
                dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                dialog.getWindow().getAttributes().windowAnimations = 2132017467;
                dialog.setContentView(2131558451);
                Button confirmButton = (Button) dialog.findViewById(2131362014);
                Button button = (Button) dialog.findViewById(2131362013);
                // The confirm button uses SettingsDialogClickListener type 2, which lands in that
                // class's default branch and deletes all messages and the cache; the other button
                // only dismisses the dialog through DialogButtonClickListener type 0.
                confirmButton.setOnClickListener(new SettingsDialogClickListener(activity, dialog, 2));
                button.setOnClickListener(new DialogButtonClickListener(0, dialog));
                dialog.show();
                return;
            }
            case 2: {
                // Request code 444 is the code the activity receives back in onActivityResult for
                // this screen.
                activity.startActivityForResult(new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS"), 444);
                return;
            }
            case 1: {
                activity.startActivity(new Intent(activity.getApplicationContext(), SelectLanguageActivity.class));
                return;
            }
            // Type 0 falls out of the switch to finish().
            case 0: 
        }
        activity.finish();
    }
}
