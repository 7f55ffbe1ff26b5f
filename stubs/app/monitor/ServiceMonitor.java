// Stand-in for a library internal merged into app.ui.ShimmerBuilder (a service host's logger/monitor): not served
// under this name; only the members this app calls.
package app.monitor;

public interface ServiceMonitor {
}
