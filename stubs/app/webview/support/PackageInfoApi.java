// Stand-in for androidx.webkit internal ApiHelperForO: webkit is not served by any registry; only the members this app calls.
package app.webview.support;

import android.content.pm.PackageInfo;
import android.webkit.WebView;

public final class PackageInfoApi {
    private PackageInfoApi() {
    }

    /** API 26+: the package of the WebView provider the system currently uses. */
    public static PackageInfo currentPackageInfo() {
        return WebView.getCurrentWebViewPackage();
    }
}
