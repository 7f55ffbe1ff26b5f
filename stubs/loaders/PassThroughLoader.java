// Stand-in for Glide's UriLoader as merged into the app's dispatcher: only the members this app calls.
package loaders;

/**
 * Loads local uris through the given fetcher factory.
 */
public final class PassThroughLoader implements Loader {
    public final UriFetcherFactory factory;

    public PassThroughLoader(UriFetcherFactory factory) {
        this.factory = factory;
    }
}
