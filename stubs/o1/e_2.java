// Stand-in for a library internal that R8 renamed (not public/served under this name): only the members this app calls.
package o1;

import java.util.HashMap;

public class e_2 {
    /** Pending task sources. */
    public final Object z = new HashMap<Object, Object>();
}
