// Stand-in for a play-services-measurement internal (R8-renamed, not served): only the members this
// app's library copies use; it wraps the service info it is given.
package service;

public class ServiceInfo {
    public final Object info;

    public ServiceInfo(Object info) {
        this.info = info;
    }
}
