/*
 * Builds a set of the feature names reported by the provider factory, once, when this class is
 * first initialized.
 */
package app.webview.support;

import java.util.Arrays;
import java.util.HashSet;

public abstract class WebViewFeatures {
    public static final HashSet supportedFeatures = new HashSet(Arrays.asList(ProviderFactoryHolder.factory.getWebViewFeatures()));

}
