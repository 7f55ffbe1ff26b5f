// Stand-in for an R8 string-concat helper: joins label, number, label, number.
package format;

public final class MessageUtil {
    private MessageUtil() {
    }

    public static String concat(String first, int a, String second, int b) {
        return first + a + second + b;
    }
}
