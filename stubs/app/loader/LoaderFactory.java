// Stand-in for a library internal merged into app.ui.ShimmerBuilder (Glide's ModelLoaderFactory role): not served
// under this name; only the members this app calls.
package app.loader;

public interface LoaderFactory {
    Loader build(LoaderRegistry registry);
}
