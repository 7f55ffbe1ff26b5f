// Stand-in for androidx.webkit internal WebViewFeatureInternal: webkit is not served by any registry; only the members this app calls.
package app.webview.support;

public final class FeatureFlags {
    public static final TypedFeature messagePayload = new TypedFeature(0, "WEB_MESSAGE_ARRAY_BUFFER", "WEB_MESSAGE_ARRAY_BUFFER");
    public static final TypedFeature multiProcess = new TypedFeature(0, "MULTI_PROCESS", "MULTI_PROCESS_QUERY");

    private FeatureFlags() {
    }

    public static UnsupportedOperationException unsupportedOperation() {
        return new UnsupportedOperationException("This method is not supported by the current version of the framework and the current WebView APK");
    }
}
