/*
 * Holds one audio row's frame, play button and title, and handles play button clicks by changing
 * the shared playback state of its AudioListAdapter.
 */
package app.chat;

import androidx.recyclerview.widget.RecyclerView;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalritor.Unseen.NolastSeen.R;

public final class NoteViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public final FrameLayout itemFrame;
    public final ImageView playButton;
    public final TextView titleView;
    public final AudioListAdapter adapter;

    public NoteViewHolder(AudioListAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        this.playButton = (ImageView) view.findViewById(R.id.playButton);
        playButton.setOnClickListener(this);
        this.titleView = (TextView) view.findViewById(R.id.textTitle);
        this.itemFrame = (FrameLayout) view.findViewById(R.id.itemFrame);
    }

    @Override
    public final void onClick(View v) {
        AudioListAdapter adapter = this.adapter;
        try {
            // Clicking the selected row toggles the existing player between pause and start. If
            // the player is null, the NullPointerException goes to the catch below, which sets
            // isPlaying to false.
            if (this.getAdapterPosition() == adapter.selectedPosition) {
                if (adapter.player.isPlaying()) {
                    adapter.player.pause();
                    adapter.isPlaying = false;
                } else {
                    adapter.player.start();
                    adapter.isPlaying = true;
                }
            } else {
                // When switching rows, the old holder's icon is reset and the old player released
                // before currentHolder moves here and a new player is built for this row's path.
                adapter.selectedPosition = this.getAdapterPosition();
                if (adapter.player != null) {
                    NoteViewHolder currentHolder = adapter.currentHolder;
                    if (currentHolder != null) {
                        currentHolder.playButton.setImageResource(R.drawable.ic_play);
                    }
                    adapter.player.release();
                }
                adapter.currentHolder = this;
                AudioListAdapter.startPlayback(adapter, (String) adapter.items.get(adapter.selectedPosition));
            }

            // This runs after either branch, so the icon follows isPlaying as left by pause, start
            // or startPlayback.
            if (!adapter.isPlaying) {
                adapter.currentHolder.playButton.setImageResource(R.drawable.ic_play);
            } else {
                adapter.currentHolder.playButton.setImageResource(R.drawable.ic_pause);
            }
        } catch (Exception e) {
            adapter.isPlaying = false;
            e.printStackTrace();
        }
    }
}
