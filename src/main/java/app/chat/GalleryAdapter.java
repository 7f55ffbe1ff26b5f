/*
 * Shows MediaFile entries in one of two row layouts, chosen once by the viewType passed to the
 * constructor rather than per item. onCreateViewHolder inflates that layout and captures the
 * parent's context, which onBindViewHolder then uses to load each file's image with Glide. Clicks
 * are wired at bind time. Layout 0 routes them through ItemClickListener and ItemLongClickListener
 * to listener as an OnItemClickCallback. The other layout routes them through ActionClickListener
 * type 1 and ChatLongClickListener. The object set as listener must therefore fit the type that
 * layout's click handler casts it to.
 */
package app.chat;

import androidx.recyclerview.widget.RecyclerView;
import app.media.MediaFile;
import app.media.MediaViewHolder;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.BaseRequestOptions;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

import java.io.File;
import java.util.ArrayList;

public final class GalleryAdapter extends RecyclerView.Adapter {

    /**
     * Held by reference as passed in; the row count always equals its size, so changes need an
     * adapter notify to show.
     */
    public final java.util.ArrayList items;
    public final int viewType;
    /**
     * Null by default: clicks then do nothing, and layout-0 long presses are reported as not
     * handled.
     */
    public Object listener = null;
    /**
     * Null until the first holder is created; a bind before that skips image loading but still
     * wires the clicks.
     */
    public Context context;

    public GalleryAdapter(int viewType, java.util.ArrayList items) {

        this.viewType = viewType;
        this.items = items;

    }

    @Override
    public final int getItemCount() {

        // Both layouts return the same count, the size of items.
        switch(this.viewType) {
            case 0:
                return this.items.size();
            default:
                return this.items.size();
        }

    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder baseViewHolder, int position) {
        switch(this.viewType) {
            case 0: {
                MediaViewHolder holder = (MediaViewHolder) baseViewHolder;
                ArrayList data = this.items;
                // Listeners are recreated on every bind and capture position at that time, so a
                // row moved without a rebind reports its old index.
                ItemClickListener itemClickListener = new ItemClickListener(this, position);
                holder.container.setOnClickListener(itemClickListener);
                ItemLongClickListener itemLongClickListener = new ItemLongClickListener(this, position);
                holder.container.setOnLongClickListener(itemLongClickListener);
                MediaFile file = (MediaFile) data.get(position);
                if (context != null) {
                    RequestManager requestManager = Glide.with(context);
                    File imageFile = file.file;
                    // viewType 0 loads the file unmodified into the holder's image.
                    requestManager.asDrawable().load(imageFile).into(holder.image);
                }
                return;
            }
            default: {
                MediaViewHolder holder = (MediaViewHolder) baseViewHolder;
                ArrayList data = this.items;
                MediaFile file = (MediaFile) data.get(position);
                holder.container.setOnClickListener(new ActionClickListener(this, file, position));
                holder.container.setOnLongClickListener(new ChatLongClickListener(this, file, position));
                if (context != null) {
                    RequestManager requestManager = Glide.with(context);
                    File imageFile = file.file;
                    // The other layout loads into the holder's image through a CenterCrop.
                    BaseRequestOptions options = requestManager.asDrawable().load(imageFile);
                    ((RequestBuilder) options.transform(new CenterCrop())).into(holder.image);
                }
                return;
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch(this.viewType) {
            case 0: {
                // The context is refreshed from the parent on every creation and kept for image
                // loading during binds.
                context = parent.getContext();
                // attachToRoot is false because RecyclerView attaches the row itself.
                View view = LayoutInflater.from(context).inflate(2131558484, parent,false);
                MediaViewHolder holder = new MediaViewHolder(view);
                return holder;
            }
            default: {
                context = parent.getContext();
                View view = LayoutInflater.from(context).inflate(2131558457, parent,false);
                MediaViewHolder holder = new MediaViewHolder(view);
                return holder;
            }
        }
    }
}
