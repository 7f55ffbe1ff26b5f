// Stand-in for a library internal merged into app.ui.ShimmerBuilder (Glide's ModelLoader role): not served
// under this name; only the members this app calls.
package app.loader;

public interface Loader {
}
