// Stand-in for what a Firebase component factory builds from its dependency and instance (an
// R8-renamed internal, not public under this name): only the members this app calls.
package components;

public class ProvidedComponent {
    public final Dependency dependency;
    public final ProvidedInstance instance;

    public ProvidedComponent(Dependency dependency, ProvidedInstance instance) {
        this.dependency = dependency;
        this.instance = instance;
    }
}
