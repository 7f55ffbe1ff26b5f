// Stand-in for an instance a Firebase component factory is given (an R8-renamed internal, not public
// under this name): only the members this app calls.
package components;

public class ProvidedInstance {
}
