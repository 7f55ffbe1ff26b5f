// Stand-in for the DataStore corruption fallback used by a Firebase internal factory: DataStore is not served; only the members this app calls.
package storage;

import java.util.Collections;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class StoreDefaults {
    /** On a corrupt store file, the data is replaced by an empty set of values. */
    public static final Function1 fallback = new Fallback();

    private StoreDefaults() {
    }

    static final class Fallback extends Lambda implements Function1 {
        Fallback() {
            super(1);
        }

        @Override
        public Object invoke(Object cause) {
            return Collections.emptyMap();
        }
    }
}
