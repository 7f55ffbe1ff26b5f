// Stand-in for androidx.webkit internal ApiFeature: webkit is not served by any registry; only the members this app calls.
package app.webview.support;

/**
 * A WebView feature known by a public name and by the name the WebView APK reports it under.
 */
public class BaseFeature {
    public final String publicName;
    public final String internalName;

    public BaseFeature(String publicName, String internalName) {
        this.publicName = publicName;
        this.internalName = internalName;
    }

    public boolean isSupportedByFramework() {
        return false;
    }

    public boolean isSupportedByWebView() {
        return WebViewFeatures.supportedFeatures.contains(internalName);
    }

    public boolean isSupported() {
        return isSupportedByFramework() || isSupportedByWebView();
    }
}
