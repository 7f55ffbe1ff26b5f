// Stand-in for a Firebase component internal (R8-renamed, not public under this name): the source a
// component registry is built from; only the members this app calls.
package components;

public class ComponentSource {
}
