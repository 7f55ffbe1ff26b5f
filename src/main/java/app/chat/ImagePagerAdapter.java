package app.chat;

import app.media.MediaFile;
import app.pager.PagerAdapterBase;
import app.request.LoadOptions;
import app.util.Checks;
import app.widget.ZoomImageView;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

import java.io.File;
import java.util.ArrayList;

/**
 * Pages are zoomable image views for each file, loaded by Glide at the given width and height.
 */
public final class ImagePagerAdapter extends PagerAdapterBase
{
    public final Context context;
    public final int height;
    public final int width;
    public final ArrayList files;

    public ImagePagerAdapter(final Context context, final ArrayList files, final int height, final int width) {
        this.context = context;
        this.height = height;
        this.width = width;
        this.files = files;
    }

    @Override
    public final void destroyItem(final ViewPager viewPager, final Object o) {
        viewPager.removeView((ImageView)o);
    }

    @Override
    public final int getCount() {
        return this.files.size();
    }

    @Override
    public final Object instantiateItem(final ViewPager viewPager, final int n) {
        final Context context = viewPager.getContext();
        final ZoomImageView imageView = new ZoomImageView(context);
        final MediaFile mediaFile = (MediaFile)this.files.get(n);
        // Glide needs a non-null context; this check throws with an explanatory message otherwise.
        Checks.checkNotNull("You cannot start a load on a not yet attached View or a Fragment where getActivity() returns null (which usually occurs when getActivity() is called before the Fragment is attached or after the Fragment is destroyed).", this.context);
        final RequestManager requestManager = Glide.get(this.context).requestManagerRetriever.get(this.context);
        final File file = mediaFile.file;
        new RequestBuilder(requestManager.glide, requestManager, Drawable.class, requestManager.context).load(file).apply(new LoadOptions().override(this.width, this.height)).into(imageView);
        // Each page is added at index 0; destroyItem removes it by reference, so order doesn't
        // matter.
        viewPager.addView(imageView, 0);
        return imageView;
    }

    @Override
    public final boolean isViewFromObject(final View view, final Object o) {
        // Pages are the views themselves, so identity comparison is enough.
        return view == (ImageView)o;
    }
}
