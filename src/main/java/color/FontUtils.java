package color;

import android.content.Context;
import android.graphics.Typeface;

import androidx.core.content.res.ResourcesCompat;

/**
 * Font resource helper.
 */
public final class FontUtils {
    private FontUtils() {
    }

    /** Loads a font resource; null when it cannot be loaded. */
    public static Typeface getFont(Context context, int id) {
        return ResourcesCompat.getFont(context, id);
    }
}
