/*
 * Starts playback once a MediaPlayer is prepared. Mode 0 starts PlayVideoActivity's videoView and
 * attaches a VideoSizeChangeListener. Any other mode starts the AudioListAdapter's own player
 * field, not the mediaPlayer argument.
 */
package app.chat.listeners;

import android.media.MediaPlayer;

import app.chat.AudioListAdapter;

import com.jalritor.Unseen.NolastSeen.Activities.PlayVideoActivity;

public final class PlaybackPreparedListener implements MediaPlayer.OnPreparedListener {
    public final int mode;
    public final Object owner;

    public PlaybackPreparedListener(int mode, Object owner) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        switch (mode) {
            case 0:
                ((PlayVideoActivity) owner).videoView.start();
                mediaPlayer.setOnVideoSizeChangedListener(new VideoSizeChangeListener());
                return;
            default:
                ((AudioListAdapter) owner).player.start();
        }
    }
}
