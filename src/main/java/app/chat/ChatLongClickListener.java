/*
 * Handles long presses on three kinds of list rows, picking the behaviour from the kind fixed at
 * construction; target holds the object that kind needs. Kind 0 starts or extends multi-select on
 * the chat screen for a message row. Kind 1 hands the row's record to the detail adapter's
 * callback so it can show a confirm dialog. Any other kind, including the 2 set by the gallery
 * constructor, only reports whether the gallery adapter has a listener. Only that gallery branch
 * can return true and consume the press.
 */
package app.chat;

import androidx.recyclerview.widget.RecyclerView;
import app.media.MediaFile;
import app.prefs.AppPreferences;
import app.support.PackRecord;
import app.webview.support.DispatchWrapper;

import android.view.View;

import com.jalritor.Unseen.NolastSeen.Activities.MyChatViewActivity;

import java.util.ArrayList;

public final class ChatLongClickListener implements View.OnLongClickListener
{
    /**
     * 0 means a MessageViewHolder target, 1 a DetailViewHolder target, and any other value a
     * GalleryAdapter target; onLongClick casts target on that basis.
     */
    public final int kind;
    public final Object target;

    public ChatLongClickListener(final GalleryAdapter galleryAdapter, final MediaFile mediaFile, final int kind) {
        this.kind = 2;
        this.target = galleryAdapter;
    }

    public ChatLongClickListener(final RecyclerView.ViewHolder holder, final int kind) {
        this.kind = kind;
        this.target = holder;
    }

    @Override
    public final boolean onLongClick(final View view) {
        switch (this.kind) {
            default: {
                // Returns true, consuming the long press, only when the adapter's listener is set;
                // nothing else is done here.
                return ((GalleryAdapter)this.target).listener != null;
            }
            case 1: {
                final DetailViewHolder holder = (DetailViewHolder)this.target;
                final ResultCallback callback = holder.adapter.longClickCallback;
                holder.getAdapterPosition();
                final int position = holder.getAdapterPosition();
                // The record at the holder's current adapter position goes to the callback.
                callback.showConfirmDialog((PackRecord)holder.adapter.getItem(position));
                // Returning false leaves the long press unconsumed.
                return false;
            }
            case 0: {
                // NO_POSITION means the holder is no longer bound; the long click is then ignored.
                final MessageViewHolder messageViewHolder = (MessageViewHolder)this.target;
                int position;
                try {
                    position = messageViewHolder.getAdapterPosition();
                }
                catch (IndexOutOfBoundsException ex) {
                    // A lookup failure is logged, and the press is then dropped without changing
                    // the selection.
                    ex.printStackTrace();
                    return false;
                }
                final MessageAdapter adapter = messageViewHolder.adapter;
                if (position == RecyclerView.NO_POSITION) {
                    return false;
                }
                try {
                    final AppPreferences longClickListener = adapter.longClickListener;
                    final int selectedPosition = messageViewHolder.getAdapterPosition();
                    final PackRecord packRecord = (PackRecord)adapter.getItem(messageViewHolder.getAdapterPosition());
                    // The chat activity is reached through the adapter's longClickListener, whose
                    // target is a DispatchWrapper that in turn holds the activity.
                    final MyChatViewActivity activity = (MyChatViewActivity)((DispatchWrapper)longClickListener.target).target;
                    // The first long press enters selection mode with a fresh empty list and swaps
                    // the default bar for the selection bar; later presses only toggle the row.
                    if (!activity.selectionMode) {
                        activity.selectedItems = new ArrayList<>();
                        activity.selectionMode = true;
                        activity.defaultBar.setVisibility(View.GONE);
                        activity.selectionBar.setVisibility(View.VISIBLE);
                    }
                    // toggleSelection is given the adapter position, not the record.
                    MyChatViewActivity.toggleSelection(activity, selectedPosition);
                }
                catch (IndexOutOfBoundsException ex) {
                    ex.printStackTrace();
                }
                return false;
            }
        }
    }
}
