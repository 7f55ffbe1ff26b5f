// Stand-in for the target type of a play-services-base task runnable whose body R8 removed: only
// the members this app calls.
package app.sheet;

public class DeferredTarget {
}
