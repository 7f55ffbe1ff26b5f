/*
 * Caches the views of one media list item so binding needs no further layout searches.
 */
package app.media;

import androidx.recyclerview.widget.RecyclerView;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

public final class MediaViewHolder extends RecyclerView.ViewHolder {

    public final RelativeLayout container;
    public final ImageView image;
    public final ImageView typeIcon;

    public MediaViewHolder(View view) {
        super(view);
        // These two lookups and rowLayout are kept only in locals, so nothing holds their results
        // after the constructor.
        ImageView starIcon = view.findViewById(2131362216);
        ImageView dateText = view.findViewById(2131362058);
        typeIcon = view.findViewById(2131362262);
        RelativeLayout rowLayout = view.findViewById(2131362309);
        container = view.findViewById(2131362310);
        image = view.findViewById(2131362662);
    }
}
