// Stand-in for Glide's ModelLoaderFactory as merged into the app's dispatchers (DispatchWrapper,
// ShimmerBuilder): only the members this app calls.
package loaders;

public interface LoaderFactory {
    Loader build(LoaderRegistry registry);
}
