/*
 * Forwards a click on a layout-0 gallery row to the adapter's listener as an OnItemClickCallback.
 * The listener is read at click time; if it is null, the click is ignored.
 */
package app.chat;

import android.view.View;

public final class ItemClickListener implements View.OnClickListener {
    public final GalleryAdapter adapter;
    public final int position;

    public ItemClickListener(GalleryAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        GalleryAdapter galleryAdapter = this.adapter;
        OnItemClickCallback callback = (OnItemClickCallback) galleryAdapter.listener;
        if (callback != null) {
            callback.onItemClick(this.position);
        }
    }
}
