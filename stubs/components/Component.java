// Stand-in for a Firebase component internal (R8-renamed, not public under this name): only the
// members this app calls.
package components;

public class Component {
}
