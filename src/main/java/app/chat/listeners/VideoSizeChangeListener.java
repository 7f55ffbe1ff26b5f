/*
 * Size-change listener that takes no action; PlaybackPreparedListener attaches it for video
 * playback.
 */
package app.chat.listeners;

import android.media.MediaPlayer;

public final class VideoSizeChangeListener implements MediaPlayer.OnVideoSizeChangedListener {
    @Override
    public final void onVideoSizeChanged(MediaPlayer mediaPlayer, int width, int height) {

    }
}
