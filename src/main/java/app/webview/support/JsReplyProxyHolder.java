/*
 * Holds a JavaScript reply proxy boundary object in a public, mutable peer field.
 */
package app.webview.support;

import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface;

public final class JsReplyProxyHolder {
    public JsReplyProxyBoundaryInterface peer;
}
