// Stand-in for kotlin's parameter null check (Intrinsics.checkNotNullParameter) under the name the app uses: only the members this app calls.
package runtime;

public final class Checks {
    private Checks() {
    }

    public static void notNull(String name, Object value) {
        if (value == null) {
            throw new NullPointerException("Parameter specified as non-null is null: parameter " + name);
        }
    }
}
