// Stand-in for the Google Mobile Ads SDK view MediaView: not served by any registry; only the members this
// app calls. Shows the main image of the media content given to it.
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.google.android.gms.ads.MediaContent;

public class MediaView extends FrameLayout {
    private MediaContent mediaContent;

    public MediaView(Context context) {
        super(context);
    }

    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMediaContent(MediaContent mediaContent) {
        this.mediaContent = mediaContent;
        removeAllViews();
        // Only the main image is shown; the SDK also plays video content.
        if (mediaContent != null && mediaContent.getMainImage() != null) {
            ImageView imageView = new ImageView(getContext());
            imageView.setImageDrawable(mediaContent.getMainImage());
            addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    public MediaContent getMediaContent() {
        return mediaContent;
    }
}
