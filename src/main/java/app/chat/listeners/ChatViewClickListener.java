/*
 * Dispatches a click on the chat view screen to one of four actions chosen by the kind given at
 * construction: 0 goes back, 1 leaves message selection mode, 2 shows a confirmation dialog, and
 * any other value opens the app named by the activity's targetPackage. The listener keeps no state
 * of its own. Every branch reads or writes fields of the shared MyChatViewActivity, so it must be
 * created with that activity.
 */
package app.chat.listeners;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.jalritor.Unseen.NolastSeen.Activities.MyChatViewActivity;

import java.util.ArrayList;

public final class ChatViewClickListener implements View.OnClickListener {
    public final int kind;
    public final MyChatViewActivity activity;

    public ChatViewClickListener(MyChatViewActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        MyChatViewActivity chatActivity = activity;
        switch (kind) {
            case 0:
                chatActivity.onBackPressed();
                return;
            case 1:
                // Leave selection mode and bring back the default bar.
                // Clearing the flag and replacing the list before refreshAdapter lets the adapter
                // redraw every row without selection marks.
                chatActivity.selectionMode = false;
                chatActivity.selectedItems = new ArrayList<>();
                chatActivity.defaultBar.setVisibility(View.VISIBLE);
                chatActivity.refreshAdapter();
                chatActivity.selectionBar.setVisibility(View.GONE);
                return;
            case 2:
                chatActivity.getClass();
                AlertDialog.Builder builder = new AlertDialog.Builder(chatActivity);
                builder.setCancelable(true);
                // The positive button hands the answer to ChatDialogClickListener with kind 0 on
                // the same activity, and the negative one uses DialogDismissListener with kind 0.
                // All four texts come from string resources.
                builder.setTitle(chatActivity.getResources().getString(2131951892)).setMessage(chatActivity.getResources().getString(2131951903)).setPositiveButton(chatActivity.getResources().getString(2131951951), new ChatDialogClickListener(chatActivity, 0)).setNegativeButton(chatActivity.getResources().getString(2131951926), new DialogDismissListener(0));
                builder.create().show();
                return;
            default:
                // Open the messaging app the chat belongs to.
                String packageName = chatActivity.targetPackage;
                // A null targetPackage means there is nothing to open, so the click is ignored.
                if (packageName != null) {
                    // Two package names, compared ignoring case, are opened through a fixed VIEW
                    // URI instead of the package's launch intent. Failures on these two paths are
                    // only printed, with no toast.
                    if (packageName.equalsIgnoreCase("com.facebook.orca")) {
                        try {
                            chatActivity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("fb://messaging")));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (chatActivity.targetPackage.equalsIgnoreCase("com.instagram.android")) {
                        try {
                            chatActivity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://instagram.com/")));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        try {
                            // Every other package starts its launch intent. Any exception, such as
                            // the package being absent, is caught and shown as a short toast.
                            chatActivity.startActivity(chatActivity.getPackageManager().getLaunchIntentForPackage(chatActivity.targetPackage));
                        } catch (Exception e) {
                            Toast.makeText(chatActivity, "Something went wrong", Toast.LENGTH_SHORT).show();
                            e.printStackTrace();
                        }
                    }
                }
                return;
        }
    }
}
