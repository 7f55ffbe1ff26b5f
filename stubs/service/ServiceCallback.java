// Stand-in for a play-services-measurement client internal (R8-renamed, not served): only the members this app's library copies use.
package service;

public interface ServiceCallback {
}
