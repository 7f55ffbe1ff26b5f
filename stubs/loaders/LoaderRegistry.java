// Stand-in for Glide's MultiModelLoaderFactory as merged into the app's dispatcher: only the members this app calls.
package loaders;

public interface LoaderRegistry {
    Loader build(Class modelClass, Class dataClass);
}
