// Stand-in for Glide's ModelLoader as merged into the app's dispatchers (DispatchWrapper, ShimmerBuilder):
// only the members this app calls.
package loaders;

public interface Loader {
}
