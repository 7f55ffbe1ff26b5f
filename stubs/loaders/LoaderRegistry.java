// Stand-in for Glide's MultiModelLoaderFactory as merged into the app's dispatchers: only the members this app calls.
package loaders;

public interface LoaderRegistry {
    Loader build(Class modelClass, Class dataClass);
}
