// Stand-in for androidx.webkit.WebViewFeature: webkit is not served by any registry; only the members this app calls.
package androidx.webkit;

import app.webview.support.BaseFeature;
import app.webview.support.FeatureFlags;

public final class WebViewFeature {
    private WebViewFeature() {
    }

    public static boolean isFeatureSupported(String feature) {
        // Only these two features are known here, so any other name throws.
        BaseFeature[] known = {FeatureFlags.messagePayload, FeatureFlags.multiProcess};
        boolean found = false;
        for (BaseFeature f : known) {
            if (f.publicName.equals(feature)) {
                found = true;
                if (f.isSupported()) {
                    return true;
                }
            }
        }
        if (!found) {
            throw new RuntimeException("Unknown feature " + feature);
        }
        return false;
    }
}
