// Stand-in for the androidx.webkit boundary BoundaryInterfaceReflectionUtil: webkit is not served by any registry; only the members this app calls.
package boundary;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;

public final class BoundaryCasts {
    private BoundaryCasts() {
    }

    /** Wraps a handler from the WebView APK as a proxy of the given boundary interface; null stays null. */
    public static <T> T cast(Class<T> clazz, InvocationHandler handler) {
        if (handler == null) {
            return null;
        }
        return clazz.cast(Proxy.newProxyInstance(BoundaryCasts.class.getClassLoader(), new Class<?>[]{clazz}, handler));
    }
}
