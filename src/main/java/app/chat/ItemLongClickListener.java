/*
 * Consumes a long press on a layout-0 gallery row only while the adapter's listener is set; the
 * listener itself is never called.
 */
package app.chat;

import android.view.View;

public final class ItemLongClickListener implements View.OnLongClickListener {
    public final GalleryAdapter adapter;

    public ItemLongClickListener(GalleryAdapter adapter, int position) {
        this.adapter = adapter;
    }

    @Override
    public final boolean onLongClick(View v) {
        GalleryAdapter galleryAdapter = this.adapter;
        return ((OnItemClickCallback) galleryAdapter.listener) != null;
    }
}
