// Stand-in for a library internal merged into app.ui.ShimmerBuilder (a service host's clock): not served under this
// name; only the members this app calls.
package app.time;

public interface Clock {
}
