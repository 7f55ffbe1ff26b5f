// Stand-in for an R8 string-concat helper: prefix followed by the number.
package text;

public final class TextUtil {
    private TextUtil() {
    }

    public static StringBuilder concat(int value, String prefix) {
        return new StringBuilder().append(prefix).append(value);
    }
}
