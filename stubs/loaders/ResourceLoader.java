// Stand-in for Glide's merged AssetUriLoader / ResourceLoader: only the members this app calls.
package loaders;

import android.content.res.AssetManager;
import android.content.res.Resources;

/**
 * Loads android asset uris through an asset fetcher factory, or resource ids through a uri loader.
 */
public final class ResourceLoader implements Loader {
    public final int kind;
    public final AssetManager assetManager;
    public final AssetFetcherFactory fetcherFactory;
    public final Resources resources;
    public final Loader uriLoader;

    public ResourceLoader(int kind, AssetManager assetManager, AssetFetcherFactory fetcherFactory) {
        this.kind = kind;
        this.assetManager = assetManager;
        this.fetcherFactory = fetcherFactory;
        this.resources = null;
        this.uriLoader = null;
    }

    public ResourceLoader(Resources resources, Loader uriLoader) {
        this.kind = 1;
        this.assetManager = null;
        this.fetcherFactory = null;
        this.resources = resources;
        this.uriLoader = uriLoader;
    }
}
