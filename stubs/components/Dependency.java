// Stand-in for the dependencies of a Firebase component (R8-renamed internals, not public under
// these names): only the members this app calls.
package components;

public class Dependency {
}
