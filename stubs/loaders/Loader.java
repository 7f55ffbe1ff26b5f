// Stand-in for Glide's ModelLoader as merged into the app's dispatcher: only the members this app calls.
package loaders;

public interface Loader {
}
