// Stand-in for androidx.webkit WebViewCompat's package look-up: webkit is not served by any registry; only the members this app calls.
package compat;

import android.content.pm.PackageInfo;

import java.lang.reflect.InvocationTargetException;

public final class WebViewPackages {
    public static int initMarker;

    private WebViewPackages() {
    }

    /** Before API 26: the WebView package the framework loaded, read from android.webkit.WebViewFactory. */
    public static PackageInfo loadedPackageInfo() throws ClassNotFoundException, NoSuchMethodException, InvocationTargetException, IllegalAccessException {
        Class<?> factory = Class.forName("android.webkit.WebViewFactory");
        return (PackageInfo) factory.getMethod("getLoadedPackageInfo").invoke(null);
    }
}
