// Stand-in for Glide's Util hex character table: only the members this app calls.
package util;

public final class CharTable {
    public static final char[] values = "0123456789abcdef".toCharArray();

    private CharTable() {
    }
}
