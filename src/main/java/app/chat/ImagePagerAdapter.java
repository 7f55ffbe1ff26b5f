/*
 * Shows a list of media files in a ViewPager, one zoomable image page per file. instantiateItem
 * builds each page on demand and loads the file with Glide at the width and height given to the
 * constructor. It returns the view itself as the page key, so isViewFromObject matches pages by
 * identity and destroyItem removes that same view.
 */
package app.chat;

import app.media.MediaFile;
import app.widget.ZoomImageView;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.util.Preconditions;

import java.io.File;
import java.util.ArrayList;

public final class ImagePagerAdapter extends PagerAdapter
{
    /**
     * Used for Glide requests, while each page view is created from the pager's own context.
     */
    public final Context context;
    public final int height;
    public final int width;
    public final ArrayList files;

    /**
     * The constructor takes height before width, which is the reverse of the order the override
     * call uses.
     */
    public ImagePagerAdapter(final Context context, final ArrayList files, final int height, final int width) {
        this.context = context;
        this.height = height;
        this.width = width;
        this.files = files;
    }

    @Override
    public final void destroyItem(final ViewGroup viewPager, final int position, final Object object) {
        viewPager.removeView((ImageView)object);
    }

    @Override
    public final int getCount() {
        return this.files.size();
    }

    @Override
    public final Object instantiateItem(final ViewGroup viewPager, final int position) {
        final Context context = viewPager.getContext();
        final ZoomImageView imageView = new ZoomImageView(context);
        final MediaFile mediaFile = (MediaFile)this.files.get(position);
        // Throws at once if the adapter was built with a null context, before any load starts.
        Preconditions.checkNotNull(this.context, "You cannot start a load on a not yet attached View or a Fragment where getActivity() returns null (which usually occurs when getActivity() is called before the Fragment is attached or after the Fragment is destroyed).");
        final RequestManager requestManager = Glide.with(this.context);
        final File file = mediaFile.file;
        // override makes Glide decode the image at this.width by this.height, not at the file's
        // full size.
        requestManager.asDrawable().load(file).apply(new RequestOptions().override(this.width, this.height)).into(imageView);
        viewPager.addView(imageView, 0);
        // The view doubles as the key object that the pager later passes to destroyItem and
        // isViewFromObject.
        return imageView;
    }

    @Override
    public final boolean isViewFromObject(final View view, final Object object) {
        // A page belongs to a key only when they are the same object.
        return view == object;
    }
}
