/*
 * Holder whose three views stay null until LanguageAdapter.onCreateViewHolder looks them up and
 * assigns them.
 */
package app.chat;

import androidx.recyclerview.widget.RecyclerView;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

public final class LanguageViewHolder extends RecyclerView.ViewHolder {

    public TextView nameText;
    public ImageView flagImage;
    public CheckBox checkBox;

    public LanguageViewHolder(View view) {
        super(view);
    }
}
