// Stand-in for androidx.webkit internal WebViewGlueCommunicator (its factory holder): webkit is not served by any registry; only the members this app calls.
package app.webview.support;

import org.chromium.support_lib_boundary.StaticsBoundaryInterface;

/**
 * The provider factory reached through the webkit support library glue. That glue is only bound
 * by the webkit library, which this app does not ship, so the factory is the one webkit uses for
 * an incompatible WebView APK: it reports no features and has no statics.
 */
public final class ProviderFactoryHolder {
    public static final ProviderFactoryHolder factory = new ProviderFactoryHolder();

    private ProviderFactoryHolder() {
    }

    public String[] getWebViewFeatures() {
        return new String[0];
    }

    public StaticsBoundaryInterface getStatics() {
        throw new UnsupportedOperationException("This should never happen, if this method was called it means we're trying to reach into WebView APK code on an incompatible device. This most likely means the current method is being called too early, or is being called on start-up rather than lazily");
    }
}
