package app.handler;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.paging.PagedList;

import app.chat.OnItemSelectListener;
import app.chat.PositionListener;
import app.chat.ResultCallback;
import app.chat.listeners.AdCallback;
import app.fragment.ContactListFragment;
import app.fragment.DialogClickListener;
import app.fragment.ProgressListFragment;
import app.fragment.SimpleProgressFragment;
import app.prefs.AppPreferences;
import app.sheet.DeferredAction;
import app.support.PackRecord;
import app.util.AdHolder;
import app.webview.support.DispatchWrapper;

import com.jalritor.Unseen.NolastSeen.Activities.MyChatViewActivity;
import com.jalritor.Unseen.NolastSeen.Activities.VideoGalleryActivity;

/**
 * Merged click/observer handler; kind fixes the runtime class of target.
 * 3: message tap in the chat screen (target DispatchWrapper(3) of MyChatViewActivity);
 * 4: VideoGalleryActivity item click (ad then video viewer);
 * 9: delete question (and row tap) of the SimpleProgressFragment list (target its AppPreferences(8) observer);
 * 7: row tap of the ContactListFragment list (target its DispatchWrapper(7) observer);
 * 8: ProgressListFragment list observer, and row tap of that list.
 */
public final class VideoClickHandlerAlt implements OnItemSelectListener, PositionListener, Observer, ResultCallback {
    public final int kind;
    public final Object target;
    public final Activity activity;

    public VideoClickHandlerAlt(int kind, Object target) {
        this.kind = kind;
        this.target = target;
        this.activity = target instanceof Activity ? (Activity) target : null;
    }

    @Override
    public void onItemClick(int position, PackRecord packRecord) {
        // The kind fixes target's class. Unlisted kinds fall to default and need a
        // ProgressListFragment target.
        switch (kind) {
            case 3: {
                // In selection mode a tap adds or removes the message; otherwise it does nothing.
                MyChatViewActivity chat = (MyChatViewActivity) ((DispatchWrapper) target).target;
                if (chat.selectionMode) {
                    MyChatViewActivity.toggleSelection(chat, position);
                }
                return;
            }
            case 9: {
                // Kind 9's target is an AppPreferences whose own target is the list.
                SimpleProgressFragment list = (SimpleProgressFragment) ((AppPreferences) target).target;
                VideoClickHandler.openChat(list, list.preferences.sharedPreferences, "pos_check", position, packRecord);
                return;
            }
            case 7: {
                // The imo list restores its scroll from "imoo_check", stored one-based.
                ContactListFragment list = (ContactListFragment) ((DispatchWrapper) target).target;
                // Row 0 is stored as 1 and row 4 as 5.
                VideoClickHandler.openChat(list, list.preferences.sharedPreferences, "imoo_check", position + 1, packRecord);
                return;
            }
            default: {
                ProgressListFragment list = (ProgressListFragment) target;
                VideoClickHandler.openChat(list, list.preferences.sharedPreferences, "pos_check", position, packRecord);
            }
        }
    }

    /** Video gallery tap: shows the ad layout for a second, then the interstitial; without an ad the viewer opens at once. */
    @Override
    public void onPositionChanged(int position) {
        VideoGalleryActivity gallery = (VideoGalleryActivity) target;
        if (AdHolder.interstitialAd != null) {
            // bannerContainer stays visible until the delayed step runs.
            gallery.bannerContainer.setVisibility(View.VISIBLE);
            AdHolder.interstitialAd.setFullScreenContentCallback(new AdCallback(position, 3, this));
            // DeferredAction 6 runs on the main thread after 1000 ms.
            new Handler(Looper.getMainLooper()).postDelayed(new DeferredAction(6, this), 1000L);
            return;
        }
        VideoClickHandler.openVideo(gallery, position);
    }

    @Override
    public void onChanged(Object obj) {
        ProgressListFragment list = (ProgressListFragment) target;
        SharedPreferences sp = list.preferences.sharedPreferences;
        list.adapter = VideoClickHandler.showList(list.getContext(), list.recyclerView, list.viewModel, (PagedList) obj, list.emptyLayout, sp.getInt("pos_check", 0));
        // The progress bar is hidden once the first list arrives, even an empty one.
        list.progressBar.setVisibility(View.GONE);
        list.adapter.itemSelectListener = this;
        // Long presses go to VideoClickHandler(8), which reaches the list through this handler's
        // target.
        list.adapter.longClickCallback = new VideoClickHandler(8, this);
    }

    /** Kind 9: the delete question of a SimpleProgressFragment row. */
    @Override
    public void showConfirmDialog(PackRecord packRecord) {
        SimpleProgressFragment list = (SimpleProgressFragment) ((AppPreferences) target).target;
        // Kind 9 only. The listener gets the row to delete and this handler.
        VideoClickHandler.confirmDelete(list, new DialogClickListener(this, packRecord, 4));
    }
}
