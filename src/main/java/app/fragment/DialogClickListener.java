/*
 * Handles the confirm button of a delete dialog for one `PackRecord`. The `type` field picks which
 * list fragment owns the entry, and `owner` is unwrapped through that fragment's observer chain to
 * reach it. Each branch deletes the record's title through the fragment's `MediaViewModel`,
 * notifies the fragment's adapter and closes the dialog. The casts in each branch must match how
 * `owner` and its targets were built, or a `ClassCastException` is thrown.
 */
package app.fragment;

import app.chat.ResultCallback;

import app.support.PackRecord;

import android.content.DialogInterface;
import android.view.View;

import app.webview.support.DispatchWrapper;

import app.gallery.GalleryClickHandler;

import app.handler.VideoClickHandler;
import app.handler.VideoClickHandlerAlt;

import app.media.MediaViewModel;

import app.prefs.AppPreferences;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    /**
     * Selects the branch in `onClick`: 0 is the chat list, 1 the contact list, 2 the progress
     * list, 3 the plain list, and any other value the simple progress list.
     */
    public final int type;
    public final PackRecord record;
    public final ResultCallback owner;

    public DialogClickListener(ResultCallback owner, PackRecord record, int type) {
        this.type = type;
        this.owner = owner;
        this.record = record;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        String title;
        switch (type) {
            case 0: {
                GalleryClickHandler handler = (GalleryClickHandler) owner;
                // Dereferences the handler, so a null owner fails here with a
                // `NullPointerException` before any delete.
                handler.getClass();
                title = record.titleText;
                Object target = handler.target;
                VideoClickHandler clickHandler = (VideoClickHandler) target;
                // Only a non-null title is deleted; the adapter is still notified and the dialog
                // dismissed either way.
                if (title != null) {
                    MediaViewModel viewModel = ((ChatListFragment) clickHandler.target).viewModel;
                    viewModel.deleteByTitle(title);
                }
                ((ChatListFragment) clickHandler.target).adapter.notifyDataSetChanged();
                // Uses `dismiss` instead of `cancel`, so any cancel listener on the dialog is not
                // run in this branch, unlike the other branches.
                dialog.dismiss();
                return;
            }
            case 1: {
                // Here the owner is an `AppPreferences`; its target is the `DispatchWrapper` the
                // contact list observes with, and the wrapper's target is the fragment.
                DispatchWrapper wrapper = (DispatchWrapper) ((AppPreferences) owner).target;
                ContactListFragment fragment = (ContactListFragment) wrapper.target;
                MediaViewModel viewModel = fragment.viewModel;
                title = record.titleText;
                viewModel.deleteByTitle(title);
                ((ContactListFragment) wrapper.target).adapter.notifyDataSetChanged();
                dialog.cancel();
                return;
            }
            case 2: {
                VideoClickHandler clickHandler = (VideoClickHandler) owner;
                // Two levels: the owner `VideoClickHandler` targets a `VideoClickHandlerAlt`,
                // whose target is the progress list fragment.
                VideoClickHandlerAlt altHandler = (VideoClickHandlerAlt) clickHandler.target;
                title = record.titleText;
                MediaViewModel viewModel = ((ProgressListFragment) altHandler.target).viewModel;
                viewModel.deleteByTitle(title);
                ((ProgressListFragment) altHandler.target).adapter.notifyDataSetChanged();
                dialog.cancel();
                return;
            }
            case 3: {
                // The owner `DispatchWrapper` targets a `GalleryClickHandler`, the same handler
                // type `PlainListFragment` observes with, and that handler's target is the
                // fragment.
                GalleryClickHandler handler = (GalleryClickHandler) ((DispatchWrapper) owner).target;
                PlainListFragment fragment = (PlainListFragment) handler.target;
                MediaViewModel viewModel = fragment.viewModel;
                title = record.titleText;
                viewModel.deleteByTitle(title);
                ((PlainListFragment) handler.target).adapter.notifyDataSetChanged();
                dialog.cancel();
                return;
            }
            default: {
                VideoClickHandlerAlt handlerAlt = (VideoClickHandlerAlt) owner;
                handlerAlt.getClass();
                PackRecord record = this.record;
                // Both the record and its title must be non-null to delete; otherwise only the
                // dialog is cancelled.
                if (record != null) {
                    String recordTitle = record.titleText;
                    if (recordTitle != null) {
                        // This `AppPreferences` is the observer object that
                        // `SimpleProgressFragment` builds around itself, not a preferences store.
                        AppPreferences prefs = (AppPreferences) handlerAlt.target;
                        SimpleProgressFragment fragment = (SimpleProgressFragment) prefs.target;
                        MediaViewModel viewModel = fragment.viewModel;
                        viewModel.deleteByTitle(recordTitle);
                        SimpleProgressFragment simpleFragment = (SimpleProgressFragment) prefs.target;
                        simpleFragment.adapter.notifyDataSetChanged();
                        // Setting GONE and then VISIBLE requests a new layout pass of the list
                        // alongside the adapter notification.
                        simpleFragment.recyclerView.setVisibility(View.GONE);
                        simpleFragment.recyclerView.setVisibility(View.VISIBLE);
                    }
                }
                dialog.cancel();
                return;
            }
        }
    }

}
