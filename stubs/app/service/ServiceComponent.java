// Stand-in for a library internal merged into app.ui.ShimmerBuilder (a service host's running component): not
// served under this name; only the members this app calls.
package app.service;

public interface ServiceComponent {
    void stop();
}
