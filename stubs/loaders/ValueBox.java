// Stand-in for a Google-internal instance provider holder: only the members this app calls.
package loaders;

public final class ValueBox {
    public final Object value;

    public ValueBox(Object value) {
        this.value = value;
    }
}
