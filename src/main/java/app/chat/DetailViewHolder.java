package app.chat;

import app.chat.listeners.DialogClickListener;
import androidx.recyclerview.widget.RecyclerView;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Row holder for NoteListAdapter. Views are looked up once, and click handlers are attached at
 * construction, so they live with the holder rather than the bound item.
 */
public final class DetailViewHolder extends RecyclerView.ViewHolder {
    public final NoteListAdapter adapter;
    public final ImageView iconView;
    public final TextView nameView;
    public final TextView messageView;
    public final TextView dateView;
    public final TextView countView;
    public final ImageView typeView;

    public DetailViewHolder(NoteListAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        this.iconView = (ImageView) itemView.findViewById(2131362444);
        this.nameView = (TextView) itemView.findViewById(2131362376);
        this.messageView = itemView.findViewById(2131362375);
        this.dateView = (TextView) itemView.findViewById(2131362141);
        this.countView = (TextView) itemView.findViewById(2131362720);
        this.typeView = (ImageView) itemView.findViewById(2131362233);
        // Both handlers receive this holder, not a fixed position.
        itemView.setOnClickListener(new DialogClickListener(2, this, itemView));
        itemView.setOnLongClickListener(new ChatLongClickListener(this, 1));
    }
}
