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

/**
 * Dialog button handler that acts according to mode. Modes 0–2 cast owner to MyChatViewActivity,
 * so any other Context there throws.
 */
public final class ChatDialogClickListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final Context owner;

    public ChatDialogClickListener(Context ctx, int loc) {
        this.mode = loc;
        this.owner = ctx;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (mode) {
            case 0:
                MyChatViewActivity activity = (MyChatViewActivity) owner;
                // The chat is deleted before navigating back, so the removal happens while this
                // activity is still showing.
                activity.viewModel.deleteByTitle(activity.title);
                MyChatViewActivity.invokeSuperOnBackPressed(activity);
                return;
            case 1:
                MyChatViewActivity a = (MyChatViewActivity) owner;
                a.selectionMode = false;
                a.selectedItems = new ArrayList<>();
                a.defaultBar.setVisibility(View.VISIBLE);
                a.refreshAdapter();
                a.selectionBar.setVisibility(View.GONE);
                dialogInterface.cancel();
                return;
            case 2:
                MyChatViewActivity b = (MyChatViewActivity) owner;
                String s = "";
                // clipData is rebuilt on every pass, so after the loop it holds all selected
                // texts, each followed by a blank line. For example, "a" and "b" give
                // "a\n\nb\n\n". With no selection, the previous clipData is copied again.
                for (PackRecord r : b.selectedItems){
                    s += r.messageText + "\n\n";
                    b.clipData = ClipData.newPlainText(
                            "From Source", s);
                }

                b.clipboardManager.setPrimaryClip(b.clipData);
                Toast.makeText(
                        b.getApplicationContext(), "Message Copied Successfully",
                        Toast.LENGTH_LONG)
                        .show();

                // Same reset as mode 1, so copying also leaves selection mode.
                b.selectionMode = false;
                b.selectedItems = new ArrayList<>();
                b.defaultBar.setVisibility(View.VISIBLE);
                b.refreshAdapter();
                b.selectionBar.setVisibility(View.GONE);
                return;
            default:
                zzv.zzr();
                zzs.zzV(owner,
                        Uri.parse("https://support.google.com/dfp_premium/answer/7160685#push"));
        }
    }
}
