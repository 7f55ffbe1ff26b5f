/*
 * Decides whether algorithmic darkening can be used. The framework side needs API 33. On the
 * WebView side, once the base check passes, API 29 or newer is enough; older releases need a
 * WebView package whose version name starts with 105 or more.
 */
package app.webview.support;

import android.content.pm.PackageInfo;
import android.os.Build;

import compat.WebViewPackages;

import java.lang.reflect.InvocationTargetException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class AlgorithmicDarkeningFeature extends BaseFeature {
    public final Pattern versionPattern;

    public AlgorithmicDarkeningFeature() {
        super("ALGORITHMIC_DARKENING", "ALGORITHMIC_DARKENING");
        // \A anchors the match to the start, so find() only accepts digits that lead the name.
        this.versionPattern = Pattern.compile("\\A\\d+");
    }

    @Override
    public final boolean isSupportedByFramework() {
        return Build.VERSION.SDK_INT >= 33;
    }

    @Override
    public final boolean isSupportedByWebView() {
        boolean supported = false;
        PackageInfo packageInfo;
        if (!super.isSupportedByWebView()) {
            return false;
        }
        if (Build.VERSION.SDK_INT >= 29) {
            return true;
        }
        int i = WebViewPackages.initMarker;
        // On API 26+ the package info comes from PackageInfoApi. Earlier it is loaded from
        // WebViewPackages, and any listed exception leaves it null, which gives false.
        if (Build.VERSION.SDK_INT >= 26) {
            packageInfo = PackageInfoApi.currentPackageInfo();
        } else {
            packageInfo = null;
            try {
                packageInfo = WebViewPackages.loadedPackageInfo();
            } catch (ClassNotFoundException | IllegalAccessException | InvocationTargetException | NoSuchMethodException ignored) {
            }
        }
        if (packageInfo == null) {
            return false;
        }
        Matcher matcher = this.versionPattern.matcher(packageInfo.versionName);
        // Example: leading digits 104 give false, and 105 or more give true. A name with no
        // leading digits gives false.
        if (matcher.find() && Integer.parseInt(packageInfo.versionName.substring(matcher.start(), matcher.end())) >= 105) {
            supported = true;
        }
        return supported;
    }
}
