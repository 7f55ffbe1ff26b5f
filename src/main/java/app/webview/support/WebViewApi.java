/*
 * Static pass-throughs to the android.webkit WebView and TracingController APIs, most of them
 * forwarding their arguments and returning the platform result unchanged.
 */
package app.webview.support;

import android.os.Looper;
import android.webkit.TracingController;
import android.webkit.WebView;

import compat.TracingSettings;
import errors.Failures;

import java.io.OutputStream;
import java.util.concurrent.Executor;

public abstract class WebViewApi {
    public static TracingController getTracingController() {
        return TracingController.getInstance();
    }

    public static ClassLoader getWebViewClassLoader() {
        return WebView.getWebViewClassLoader();
    }

    public static Looper getWebViewLooper(WebView webView) {
        return webView.getWebViewLooper();
    }

    public static boolean isTracing(TracingController tracingController) {
        return tracingController.isTracing();
    }

    /**
     * The platform allows this only before WebView is first used in the process and throws
     * IllegalStateException otherwise.
     */
    public static void setDataDirectorySuffix(String suffix) {
        WebView.setDataDirectorySuffix(suffix);
    }

    public static void startTracing(TracingController tracingController, TracingSettings settings) {
        Failures.fail();
        throw null;
    }

    /**
     * Returns false when the controller was not tracing at the time of the call.
     */
    public static boolean stopTracing(TracingController tracingController, OutputStream outputStream, Executor executor) {
        return tracingController.stop(outputStream, executor);
    }
}
