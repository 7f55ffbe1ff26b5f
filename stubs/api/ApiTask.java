// Stand-in for a play-services-base API task type (not served by any registry): only the members
// this app calls.
package api;

public class ApiTask {
}
