package app.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import java.io.ByteArrayOutputStream;

/**
 * Converts chat profile pictures between Bitmap, PNG bytes and the Base64 text stored in the
 * database and passed in intents.
 */
public final class ImageCache {
    private ImageCache() {
    }

    /** Lossless PNG bytes of the bitmap. */
    public static byte[] toBytes(Bitmap bitmap) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value 100 has no effect. The encoded bytes collect in
        // the in-memory stream.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        return stream.toByteArray();
    }

    /** Decodes Base64 image text; null when it is not valid Base64 or not an image. */
    public static Bitmap decodeBitmap(String base64) {
        byte[] bytes;
        try {
            // Malformed Base64, such as bad padding, throws IllegalArgumentException, which is
            // turned into a null result.
            bytes = Base64.decode(base64, Base64.DEFAULT);
        } catch (IllegalArgumentException e) {
            return null;
        }
        // This returns null when the decoded bytes are not an image the platform can decode.
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }
}
