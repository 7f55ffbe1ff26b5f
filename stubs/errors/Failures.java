// Stand-in for the R8 throw helper that replaced unreachable androidx.webkit code: only the members this app calls.
package errors;

public final class Failures {
    private Failures() {
    }

    public static void fail() {
        throw new UnsupportedOperationException("This method is not supported by the current version of the framework and the current WebView APK");
    }
}
