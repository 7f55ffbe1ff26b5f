/*
 * Reports whether WebView is actually running multi-process, not only whether the feature exists.
 * Once the base check and the androidx MULTI_PROCESS query pass, it asks the provider factory's
 * statics. If the flag check fails, it throws the result of FeatureFlags.unsupportedOperation().
 */
package app.webview.support;

import compat.WebViewPackages;

public final class MultiProcessFeature extends TypedFeature {
    @Override
    public final boolean isSupportedByWebView() {
        if (!super.isSupportedByWebView()) {
            return false;
        }
        if (androidx.webkit.WebViewFeature.isFeatureSupported("MULTI_PROCESS")) {
            int i = WebViewPackages.initMarker;
            if (FeatureFlags.multiProcess.isSupportedByWebView()) {
                return ProviderFactoryHolder.factory.getStatics().isMultiProcessEnabled();
            }
            throw FeatureFlags.unsupportedOperation();
        }
        return false;
    }

    public MultiProcessFeature(int kind, String publicName, String internalName) {
        super(kind, publicName, internalName);
    }
}
