// Stand-in for the R8-merged androidx.webkit ApiFeature subclasses: webkit is not served by any registry; only the members this app calls.
package app.webview.support;

/**
 * A feature that only the WebView APK can provide; kind tells the merged subclasses apart.
 */
public class TypedFeature extends BaseFeature {
    public final int kind;

    public TypedFeature(int kind, String publicName, String internalName) {
        super(publicName, internalName);
        this.kind = kind;
    }
}
