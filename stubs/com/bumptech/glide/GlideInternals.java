// Access to RequestManager.lifecycle, which Glide keeps package-private (this class sits in
// Glide's package to reach it): only the member this app calls.
package com.bumptech.glide;

public final class GlideInternals {
    private GlideInternals() {
    }

    /** Registers the request manager with its own lifecycle. */
    public static void addToLifecycle(RequestManager requestManager) {
        requestManager.lifecycle.addListener(requestManager);
    }
}
