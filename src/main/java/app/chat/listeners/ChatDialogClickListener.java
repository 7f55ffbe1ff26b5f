/*
 * Handles a dialog button for a chat screen, with the action chosen by mode. Mode 0 deletes the
 * chat by its title and then calls invokeSuperOnBackPressed on the activity. Mode 1 ends message
 * selection and cancels the dialog. Mode 2 copies the selected messages to the clipboard, shows a
 * toast and ends selection. Any other mode calls zzv.zzr() and then passes the owner and a fixed
 * parsed Uri to zzs.zzV.
 */
package app.chat.listeners;

import android.content.ClipData;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import app.support.PackRecord;

import com.jalritor.Unseen.NolastSeen.Activities.MyChatViewActivity;
import com.google.android.gms.ads.internal.util.zzs;
import com.google.android.gms.ads.internal.zzv;

import java.util.ArrayList;

public final class ChatDialogClickListener implements DialogInterface.OnClickListener {
    public final int mode;
    /**
     * Modes 0 to 2 cast owner to MyChatViewActivity, so they throw ClassCastException for any
     * other Context; the default mode uses it only as a Context.
     */
    public final Context owner;

    public ChatDialogClickListener(Context owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (mode) {
            case 0:
                MyChatViewActivity activity = (MyChatViewActivity) owner;
                activity.viewModel.deleteByTitle(activity.title);
                MyChatViewActivity.invokeSuperOnBackPressed(activity);
                return;
            case 1:
                MyChatViewActivity chatActivity = (MyChatViewActivity) owner;
                // The flag and list are reset before refreshAdapter runs, so the refresh sees the
                // cleared selection; after that the default bar is shown and the selection bar is
                // hidden.
                chatActivity.selectionMode = false;
                chatActivity.selectedItems = new ArrayList<>();
                chatActivity.defaultBar.setVisibility(View.VISIBLE);
                chatActivity.refreshAdapter();
                chatActivity.selectionBar.setVisibility(View.GONE);
                dialogInterface.cancel();
                return;
            case 2:
                MyChatViewActivity copyingActivity = (MyChatViewActivity) owner;
                String copiedText = "";
                for (PackRecord record : copyingActivity.selectedItems){
                    // Each message is followed by a blank line, so two records "hi" and "yo" give
                    // "hi\n\nyo\n\n". clipData is rebuilt on every pass; with no selected records
                    // it keeps its earlier value.
                    copiedText += record.messageText + "\n\n";
                    copyingActivity.clipData = ClipData.newPlainText(
                            "From Source", copiedText);
                }

                copyingActivity.clipboardManager.setPrimaryClip(copyingActivity.clipData);
                Toast.makeText(
                        copyingActivity.getApplicationContext(), "Message Copied Successfully",
                        Toast.LENGTH_LONG)
                        .show();

                copyingActivity.selectionMode = false;
                copyingActivity.selectedItems = new ArrayList<>();
                copyingActivity.defaultBar.setVisibility(View.VISIBLE);
                copyingActivity.refreshAdapter();
                copyingActivity.selectionBar.setVisibility(View.GONE);
                return;
            default:
                zzv.zzr();
                zzs.zzV(owner,
                        Uri.parse("https://support.google.com/dfp_premium/answer/7160685#push"));
        }
    }
}
