// Stand-in for the second dependency the Play Core app-update service is built with (an R8-renamed
// internal, not public under this name): only the members this app calls.
package update;

public class ServiceDependency {
}
