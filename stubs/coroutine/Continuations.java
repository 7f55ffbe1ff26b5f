// Stand-in for Kotlin's intercepted(continuation) as an R8 host class carried it: only the members this app calls.
package coroutine;

public final class Continuations {
    private Continuations() {
    }

    /**
     * With no dispatcher interceptor the intercepted continuation is the continuation itself.
     */
    public static Object intercepted(Object continuation) {
        return continuation;
    }
}
