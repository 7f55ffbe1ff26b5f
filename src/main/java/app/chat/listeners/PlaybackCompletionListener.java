/*
 * Completion handler shared by video and audio playback. Mode 0 treats owner as a
 * PlayVideoActivity and finishes it when the video ends. Any other mode treats owner as an
 * AudioListAdapter: it resets the current row's button to the play icon and tears down the
 * adapter's player.
 */
package app.chat.listeners;

import android.media.MediaPlayer;

import androidx.recyclerview.widget.RecyclerView;

import app.chat.AudioListAdapter;

import com.jalritor.Unseen.NolastSeen.R;
import com.jalritor.Unseen.NolastSeen.Activities.PlayVideoActivity;

public final class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
    public final int mode;
    public final Object owner;

    public PlaybackCompletionListener(int mode, Object owner) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        switch (mode) {
            case 0:
                PlayVideoActivity activity = (PlayVideoActivity) owner;
                activity.finish();
                return;
            default:
                // owner is cast according to mode, so an owner of the wrong type for its mode
                // throws ClassCastException here.
                AudioListAdapter adapter = (AudioListAdapter) owner;

                if (adapter.currentHolder != null){
                    adapter.currentHolder.playButton.setImageResource(R.drawable.play_button_icon);
                }

                // The player is released and nulled, so the next playback needs a new MediaPlayer.
                // A selectedPosition of NO_POSITION marks that no row is selected.
                adapter.player.stop();
                adapter.player.release();
                adapter.player = null;
                adapter.selectedPosition = RecyclerView.NO_POSITION;
        }
    }
}
