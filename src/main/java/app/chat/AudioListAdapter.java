/*
 * Shows a list of audio paths, each titled from the last path segment, and plays at most one at a
 * time through one MediaPlayer. The adapter's fields are shared with NoteViewHolder: a play button
 * click there sets selectedPosition and currentHolder, releases the old player and calls
 * startPlayback, which builds a new one. onBindViewHolder and onViewRecycled read the same fields
 * to keep the play/pause icon on the selected row only. Clicks on a row's frame go to a
 * DialogClickListener built with that row's path.
 */
package app.chat;

import app.chat.listeners.DialogClickListener;
import app.chat.listeners.PlaybackCompletionListener;
import app.chat.listeners.PlaybackPreparedListener;

import androidx.recyclerview.widget.RecyclerView;

import android.app.Activity;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalritor.Unseen.NolastSeen.R;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Lists audio paths and owns the single MediaPlayer shared by all rows; selectedPosition NO_POSITION means
 * nothing is selected.
 */
public final class AudioListAdapter extends RecyclerView.Adapter {
    public final ArrayList items;
    public final Activity context;
    /**
     * Every bind overwrites this with the bound row's last path segment, so it holds only the name
     * of the row bound most recently.
     */
    public String currentPath;
    public int selectedPosition;
    public MediaPlayer player;
    public boolean isPlaying;
    /**
     * This is the holder whose button shows the playing state; it is set to null when that row's
     * view is recycled.
     */
    public NoteViewHolder currentHolder;

    public AudioListAdapter(ArrayList audioFiles, Activity context) {
        this.items = audioFiles;
        this.context = context;
        selectedPosition = RecyclerView.NO_POSITION;
    }


    /**
     * The caller must set currentHolder first, or the icon call throws and the outer catch runs
     * with isPlaying already true. The flag and icon are set before the player exists, so they
     * read as playing even when setDataSource or prepare fails, and an IOException from either is
     * only printed.
     */
    public static void startPlayback(AudioListAdapter adapter, String uri) {
        try {
            adapter.isPlaying = true;
            adapter.currentHolder.playButton.setImageResource(R.drawable.pause_icon);
            adapter.player = new MediaPlayer();

            try {
                adapter.player.setDataSource(adapter.context, Uri.parse(uri));
                adapter.player.prepare();
            } catch (IOException e) {
                e.printStackTrace();
            }
            adapter.player.setOnPreparedListener(new PlaybackPreparedListener(1, adapter));
            adapter.player.setOnCompletionListener(new PlaybackCompletionListener(1, adapter));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new NoteViewHolder(this, LayoutInflater.from(this.context).inflate(R.layout.audio_list_item, parent, false));
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        NoteViewHolder viewHolder = (NoteViewHolder) holder;
        final String audioFile = (String) items.get(position);

        String fileName;
        // From API 30 the paths are document Uri strings with "%2F" separators. For example,
        // ".../Notes%2Fvoice.opus" is cut to "%2Fvoice.opus" and shown as " voice opus". Without
        // "%2F" the substring throws, and the catch leaves the title unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            try {
                fileName = audioFile.substring(audioFile.lastIndexOf("%2F"));
                currentPath = fileName;
                String title = currentPath.replace("%2F", " ");
                if (viewHolder.titleView != null) {
                    viewHolder.titleView.setText(title.replace(".opus", " opus"));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // For example, "/sdcard/Notes/voice.opus" gives "/voice.opus" and then " voice.opus".
            // That is cut at the last dot (index 6) to " voice". A path without "/" or "." makes
            // substring throw, and the catch leaves the title as it was.
            try {
                fileName = audioFile.substring(audioFile.lastIndexOf("/"));
                this.currentPath = fileName;
                String spacedName = currentPath.replace("/", " ");
                String title = spacedName.substring(0, this.currentPath.lastIndexOf("."));
                if (viewHolder.titleView != null) {
                    viewHolder.titleView.setText(title.replace(".", " "));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        // Only the selected row reflects isPlaying; every other row is set to the play icon, which
        // also clears a pause icon left on a recycled view.
        if (position == this.selectedPosition) {
            currentHolder = viewHolder;
            if (!isPlaying) {
                currentHolder.playButton.setImageResource(R.drawable.ic_play);
            } else {
                currentHolder.playButton.setImageResource(R.drawable.ic_pause);
            }
        } else {
            viewHolder.playButton.setImageResource(R.drawable.ic_play);
        }
        // The listener sits on the row frame and captures this row's path; clicks on the play
        // button go to NoteViewHolder instead.
        viewHolder.itemFrame.setOnClickListener(new DialogClickListener(3, this, audioFile));
    }

    @Override
    public final void onViewRecycled(RecyclerView.ViewHolder holder) {
        NoteViewHolder viewHolder = (NoteViewHolder) holder;
        // If the selected row is recycled, currentHolder is dropped so later icon updates do not
        // land on a view that now shows another row; playback itself is not stopped.
        if (selectedPosition == viewHolder.getAdapterPosition()) {
            viewHolder.playButton.setImageResource(R.drawable.ic_play);
            currentHolder = null;
        }
    }
}
