/*
 * Plays the video whose URI string arrives in the videoPlayonFullScreen extra, under the dark
 * primary status bar color. onCreate sets that URI on the VideoView and attaches a MediaController
 * anchored to the view. It hands preparation and completion to PlaybackPreparedListener and
 * PlaybackCompletionListener, each built with code 0 and this activity.
 */
package com.jalritor.Unseen.NolastSeen.Activities;

import app.chat.listeners.PlaybackCompletionListener;
import app.chat.listeners.PlaybackPreparedListener;

import com.jalritor.Unseen.NolastSeen.R;

import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.MediaController;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

public class PlayVideoActivity extends AppCompatActivity {

    public PlayVideoActivity activity;
    public VideoView videoView;
    public MediaController mediaController;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // color the status bar
        Window window = getWindow();
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS must be set for setStatusBarColor to take effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(getResources().getColor(R.color.colorPrimaryDark));
        setContentView(R.layout.activity_play_video);

        activity=this;
        videoView=findViewById(R.id.videoView);
        AudioManager audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        try {
            if (getIntent() != null) {
                String path = getIntent().getStringExtra("videoPlayonFullScreen");
                // Without the extra no source is set, and nothing plays.
                if (path != null) {
                    videoView.setVideoURI(Uri.parse(path));
                }
            }

        }catch (Exception e){
            e.printStackTrace();
        }

        // Attach a media controller to the video view.
        mediaController = new MediaController(activity);
        // The controller is positioned against the view and drives playback through the view as
        // its MediaPlayerControl.
        mediaController.setAnchorView(videoView);
        mediaController.setMediaPlayer(videoView);
        videoView.setMediaController(mediaController);
        videoView.requestFocus();
        videoView.setOnPreparedListener(new PlaybackPreparedListener(0, this));
        videoView.setOnCompletionListener(new PlaybackCompletionListener(0, this));
    }
}
