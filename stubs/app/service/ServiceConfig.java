// Stand-in for a library internal merged into app.ui.ShimmerBuilder (a service host's configuration): not served
// under this name; only the members this app calls.
package app.service;

public interface ServiceConfig {
}
