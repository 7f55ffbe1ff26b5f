// Stand-in for a library internal merged into app.ui.ShimmerBuilder (a Kotlin string-template helper): not served
// under this name; only the members this app calls.
package app.text;

public final class IntText {
    private IntText() {
    }

    public static String withPrefix(int value, String prefix) {
        return prefix + value;
    }
}
