package text;

import android.text.Spanned;

import androidx.core.text.HtmlCompat;

/**
 * HTML text helper.
 */
public final class HtmlUtils {
    private HtmlUtils() {
    }

    /** Parses HTML in legacy mode (as the single-argument Html.fromHtml does). */
    public static Spanned fromHtml(String html) {
        // Legacy mode separates block-level elements with two newlines.
        return HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY);
    }
}
