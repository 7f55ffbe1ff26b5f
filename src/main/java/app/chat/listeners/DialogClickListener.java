/*
 * Handles clicks for several chat screens, picking the behaviour by kind and casting the two
 * untyped constructor arguments to the types that branch expects. Kind 0 asks before deleting
 * messages, kinds 1 and 2 report a list row click with its position and item, and any other value
 * opens a delete dialog for a note. A payload or extra of the wrong type for the kind fails only
 * at click time, with a ClassCastException.
 */
package app.chat.listeners;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;
import android.widget.Button;

import com.jalritor.Unseen.NolastSeen.Activities.MyChatViewActivity;
import com.jalritor.Unseen.NolastSeen.R;

import app.chat.AudioListAdapter;
import app.chat.DetailViewHolder;
import app.chat.DeleteNoteListener;
import app.chat.OnItemSelectListener;
import app.chat.MessageViewHolder;
import androidx.paging.PagedList;
import app.support.PackRecord;
import app.sheet.ClickAction;
import app.webview.support.DispatchWrapper;

public final class DialogClickListener implements View.OnClickListener {
    public final int kind;
    public final Object payload;
    public final Object extra;

    public DialogClickListener(int kind, Object payload, Object extra) {
        this.kind = kind;
        this.payload = payload;
        this.extra = extra;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                // Ask before deleting, offering to copy the text instead.
                MyChatViewActivity chatActivity = (MyChatViewActivity) ((DispatchWrapper) payload).target;
                chatActivity.getClass();
                AlertDialog.Builder builder = new AlertDialog.Builder(chatActivity);
                builder.setCancelable(true);
                // Delete passes the PagedList held in extra to DeleteMessagesListener. Copy Text
                // and Cancel both go to ChatDialogClickListener, with kinds 2 and 1.
                builder.setTitle(chatActivity.getResources().getString(2131951892)).setMessage(chatActivity.getResources().getString(2131951905)).setPositiveButton(chatActivity.getResources().getString(2131951951), new DeleteMessagesListener(chatActivity, (PagedList) extra)).setNegativeButton("Copy Text", new ChatDialogClickListener(chatActivity, 2)).setNeutralButton("Cancel", new ChatDialogClickListener(chatActivity, 1));
                builder.create().show();
                return;
            case 1:
                MessageViewHolder messageViewHolder = (MessageViewHolder) payload;
                // Errors while reporting the click, for example a position with no item, are
                // printed and swallowed, so the tap does nothing.
                try {
                    messageViewHolder.adapter.clickListener.onItemClick(messageViewHolder.getPosition(), (PackRecord) messageViewHolder.adapter.getItem(messageViewHolder.getPosition()));
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 2:
                DetailViewHolder chatItemHolder = (DetailViewHolder) payload;
                OnItemSelectListener itemClickHandler = chatItemHolder.adapter.itemSelectListener;
                int position = chatItemHolder.getPosition();
                int itemPosition = chatItemHolder.getPosition();
                // Unlike kind 1, this path has no catch, so an exception from the item lookup or
                // the listener reaches the caller.
                itemClickHandler.onItemClick(position, (PackRecord) chatItemHolder.adapter.getItem(itemPosition));
                return;
            default:
                // Here payload is the AudioListAdapter whose activity hosts the dialog, and extra
                // is the String handed to DeleteNoteListener.
                Activity context = ((AudioListAdapter) payload).context;
                Dialog dialog = new Dialog(context);
                dialog.setCancelable(true);
                dialog.getWindow().getAttributes().windowAnimations = 2132017467;
                dialog.setContentView(2131558451);
                View deleteButton = (Button) dialog.findViewById(R.id.dialog_delete);
                View cancelButton = (Button) dialog.findViewById(R.id.dialog_cancel);
                deleteButton.setOnClickListener(new DeleteNoteListener((String) extra, context, dialog));
                // Both buttons get the same dialog instance and are wired before the dialog is
                // shown.
                cancelButton.setOnClickListener(new ClickAction(8, dialog));
                dialog.show();
                return;
        }
    }
}
