// Stand-in for a library internal merged into app.ui.ShimmerBuilder (a merged Glide ModelLoader; kind selects the
// loader): not served under this name; only the members this app calls.
package loaders;

public class TypedLoader implements Loader {
    public final int kind;
    public final DataConverter converter;

    public TypedLoader(int kind, DataConverter converter) {
        this.kind = kind;
        this.converter = converter;
    }
}
