// Stand-in for Glide ActiveResources' reference-queue cleaner (package-private in Glide): only the
// members this app calls.
package gallery;

import java.lang.ref.ReferenceQueue;
import java.util.HashMap;
import java.util.Map;

import refs.TrackedReference;

public class ReferenceCleaner {
    public final Object queue = new ReferenceQueue<Object>();
    public final Map<Object, TrackedReference> active = new HashMap<>();

    /** Forgets a reference whose resource was collected. */
    public synchronized void clear(TrackedReference reference) {
        // Glide also passes the resource to a release listener.
        if (active.get(reference.key) == reference) {
            active.remove(reference.key);
        }
        reference.clear();
    }
}
