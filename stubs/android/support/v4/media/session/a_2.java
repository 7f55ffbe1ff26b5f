// Stand-in for an R8 host class that merged unrelated static helpers: only the members this app calls.
package android.support.v4.media.session;

public final class a_2 {
    private a_2() {
    }

    /**
     * Kotlin's intercepted(continuation): with no dispatcher interceptor it is the continuation itself.
     */
    public static Object t(Object continuation) {
        return continuation;
    }
}
