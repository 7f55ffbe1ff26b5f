// Stand-in for a Mobile Ads internal event listener interface: only the members this app calls.
package events;

public interface EventCallback {
}
