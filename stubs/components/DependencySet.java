// Stand-in for a Firebase component's set of dependencies (an R8-renamed internal, not public under
// this name): only the members this app calls.
package components;

public class DependencySet {
    public final Object first;
    public final Object second;
    public final Object third;

    public DependencySet(Dependency first, Dependency second, Dependency third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }
}
