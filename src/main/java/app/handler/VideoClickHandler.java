package app.handler;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.paging.PagedList;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.chat.NoteListAdapter;
import app.chat.OnItemClickCallback;
import app.chat.PositionListener;
import app.chat.ResultCallback;
import app.chat.listeners.AdCallback;
import app.chat.listeners.DialogDismissListener;
import app.fragment.ChatListFragment;
import app.fragment.DialogClickListener;
import app.fragment.ProgressListFragment;
import app.gallery.GalleryClickHandler;
import app.media.MediaFile;
import app.media.MediaViewModel;
import app.sheet.DeferredAction;
import app.support.PackRecord;
import app.util.AdHolder;
import app.webview.support.DispatchWrapper;

import com.jalritor.Unseen.NolastSeen.Activities.FullScreenImageActivity;
import com.jalritor.Unseen.NolastSeen.Activities.FullScreenVideoActivity;
import com.jalritor.Unseen.NolastSeen.Activities.ImagesGalleryActivity;
import com.jalritor.Unseen.NolastSeen.Activities.MyChatViewActivity;
import com.jalritor.Unseen.NolastSeen.Activities.VideoGalleryActivity;
import com.jalritor.Unseen.NolastSeen.R;

/**
 * Merged click/observer handler; kind fixes the runtime class of target.
 * 3: ImagesGalleryActivity item click (ad then image viewer); 4: VideoGalleryActivity item click
 * (ad then video viewer); 7: ChatListFragment list observer; 8: delete confirmation for the
 * ProgressListFragment rows (target is that list's VideoClickHandlerAlt).
 */
public final class VideoClickHandler implements OnItemClickCallback, PositionListener, Observer, ResultCallback {
    public final int kind;
    public final Object target;
    public final Activity activity;
    public final Fragment fragment;

    /**
     * activity and fragment are each set only when target has that type. Handler targets leave
     * both null.
     */
    public VideoClickHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
        this.activity = target instanceof Activity ? (Activity) target : null;
        this.fragment = target instanceof Fragment ? (Fragment) target : null;
    }

    /** Image gallery tap: shows the ad holder for a second, then the interstitial; without an ad the viewer opens at once. */
    @Override
    public void onItemClick(int position) {
        ImagesGalleryActivity gallery = (ImagesGalleryActivity) target;
        if (AdHolder.interstitialAd != null) {
            gallery.adHolder.setVisibility(View.VISIBLE);
            // Registered before the delayed step so it is in place for the ad. It receives the
            // tapped position and this handler.
            AdHolder.interstitialAd.setFullScreenContentCallback(new AdCallback(position, 1, this));
            // DeferredAction 2 runs on the main thread after 1000 ms, while adHolder is visible.
            new Handler(Looper.getMainLooper()).postDelayed(new DeferredAction(2, this), 1000L);
            return;
        }
        Intent intent = new Intent(gallery.getApplicationContext(), FullScreenImageActivity.class);
        intent.putExtra("Full_Image", position);
        gallery.startActivity(intent);
    }

    /** Video gallery tap: same ad gate as the images, then the video viewer with the file path. */
    @Override
    public void onPositionChanged(int position) {
        VideoGalleryActivity gallery = (VideoGalleryActivity) target;
        if (AdHolder.interstitialAd != null) {
            // For videos, bannerContainer plays the part that adHolder has in the image gallery.
            gallery.bannerContainer.setVisibility(View.VISIBLE);
            AdHolder.interstitialAd.setFullScreenContentCallback(new AdCallback(position, 2, this));
            // DeferredAction 5 runs on the main thread after 1000 ms.
            new Handler(Looper.getMainLooper()).postDelayed(new DeferredAction(5, this), 1000L);
            return;
        }
        openVideo(gallery, position);
    }

    @Override
    public void onChanged(Object obj) {
        ChatListFragment chats = (ChatListFragment) target;
        PagedList list = (PagedList) obj;
        SharedPreferences sp = chats.preferences.sharedPreferences;
        chats.adapter = showList(chats.getContext(), chats.recyclerView, chats.viewModel, list, chats.emptyLayout, sp.getInt("pos_check", 0));
        // The adapter is new on every list, so tap and long-press listeners are set again, each
        // wrapping this handler.
        chats.adapter.itemSelectListener = new DispatchWrapper(7, this);
        chats.adapter.longClickCallback = new GalleryClickHandler(7, this);
    }

    @Override
    public void showConfirmDialog(PackRecord packRecord) {
        // Kind 8's target is a VideoClickHandlerAlt whose own target is the ProgressListFragment.
        ProgressListFragment list = (ProgressListFragment) ((VideoClickHandlerAlt) target).target;
        confirmDelete(list, new DialogClickListener(this, packRecord, 2));
    }

    // ---- shared helpers of the list tabs and the galleries ----

    /** Builds the list adapter over the paged rows, scrolls to the saved row and toggles the empty layout. */
    public static NoteListAdapter showList(Context context, RecyclerView recyclerView, MediaViewModel viewModel, PagedList list, LinearLayout emptyLayout, int scrollTo) {
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        NoteListAdapter adapter = new NoteListAdapter(viewModel);
        adapter.submitList(list);
        recyclerView.setAdapter(adapter);
        // A null list counts as empty, so the empty layout is shown.
        int count = list != null ? list.size() : 0;
        // Row 0 needs no scroll, and a saved index at or past count is skipped. With 10 rows, a
        // saved 9 scrolls and a saved 12 is ignored.
        if (scrollTo > 0 && scrollTo < count) {
            recyclerView.scrollToPosition(scrollTo);
        }
        emptyLayout.setVisibility(count > 0 ? View.GONE : View.VISIBLE);
        return adapter;
    }

    /** Opens the chat of a row with the extras MyChatViewActivity reads; the position is saved under key first. */
    public static void openChat(Fragment fragment, SharedPreferences sp, String key, int value, PackRecord packRecord) {
        Intent intent = new Intent(fragment.getContext(), MyChatViewActivity.class);
        intent.putExtra("profile_img", packRecord.byteString);
        intent.putExtra("my_title", packRecord.titleText);
        intent.putExtra("my_message", packRecord.messageText);
        intent.putExtra("my_pack", packRecord.packText);
        intent.putExtra("my_name", packRecord.name);
        intent.putExtra("my_datetime", packRecord.dateTime);
        intent.putExtra("type", packRecord.packType);
        intent.putExtra("from_notification", false);
        // Saved before the chat starts, so returning to the list can restore the row. apply does
        // not wait for the write.
        sp.edit().putInt(key, value).apply();
        fragment.startActivity(intent);
    }

    /** The delete-chat question of a list row; yes runs the given listener, NO only closes. */
    public static void confirmDelete(Fragment fragment, DialogInterface.OnClickListener yes) {
        // Cancelable, so back closes it without running yes.
        new AlertDialog.Builder(fragment.getContext())
                .setCancelable(true)
                .setTitle(fragment.getResources().getString(R.string.delete_title_image))
                .setMessage(fragment.getResources().getString(R.string.are_you_sure_to_delete_this_image))
                .setPositiveButton(fragment.getResources().getString(R.string.yes), yes)
                .setNegativeButton("NO", new DialogDismissListener(4))
                .create().show();
    }

    /** Starts the video viewer on the file at position of the gallery's list. */
    public static void openVideo(VideoGalleryActivity gallery, int position) {
        // position must be within videoFiles, whose entries are MediaFile.
        MediaFile file = (MediaFile) gallery.videoFiles.get(position);
        Intent intent = new Intent(gallery.getApplicationContext(), FullScreenVideoActivity.class);
        intent.putExtra("Full_Video", file.file.getAbsolutePath());
        gallery.startActivity(intent);
    }
}
