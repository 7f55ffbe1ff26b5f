// Stand-in for Glide Util's hex digit table (private in Glide): only the members this app calls.
package glide;

public final class GlideUtil {
    public static final char[] HEX_CHAR_ARRAY = "0123456789abcdef".toCharArray();

    private GlideUtil() {
    }
}
