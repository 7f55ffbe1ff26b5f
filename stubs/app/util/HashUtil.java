// Stand-in for a library internal merged into app.ui.ShimmerBuilder (Glide Util's hex digit table, private there):
// not served publicly; only the members this app calls.
package app.util;

public final class HashUtil {
    public static final char[] HEX_CHARS = "0123456789abcdef".toCharArray();

    private HashUtil() {
    }
}
