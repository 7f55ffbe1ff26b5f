// Stand-in for a Firebase internal that keeps its pending task sources (R8-renamed, not public under
// this name): only the members this app calls.
package components;

import java.util.HashMap;

public class PendingTasks {
    /** Pending task sources. */
    public final Object pending = new HashMap<Object, Object>();
}
