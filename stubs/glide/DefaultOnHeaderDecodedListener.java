// Stand-in for Glide's DefaultOnHeaderDecodedListener (internal): asks the decoder for the requested size.
package glide;

import android.graphics.ImageDecoder;

import com.bumptech.glide.load.Options;

public class DefaultOnHeaderDecodedListener implements ImageDecoder.OnHeaderDecodedListener {
    public final int width;
    public final int height;
    public final Options options;

    public DefaultOnHeaderDecodedListener(int width, int height, Options options) {
        this.width = width;
        this.height = height;
        this.options = options;
    }

    @Override
    public void onHeaderDecoded(ImageDecoder decoder, ImageDecoder.ImageInfo info, ImageDecoder.Source source) {
        if (width > 0 && height > 0) {
            // Unlike Glide, ignores options and downsample scaling.
            decoder.setTargetSize(width, height);
        }
    }
}
