// Stand-in for a library internal merged into app.ui.ShimmerBuilder (a Glide loader's data converter role): not
// served under this name; only the members this app calls.
package loaders;

public interface DataConverter {
}
