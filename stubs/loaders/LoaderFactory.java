// Stand-in for Glide's ModelLoaderFactory as merged into the app's dispatcher: only the members this app calls.
package loaders;

public interface LoaderFactory {
    Loader buildLoader(LoaderRegistry registry);
}
