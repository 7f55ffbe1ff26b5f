// Stand-in for a library internal that R8 renamed (not public/served under this name): only the members this app calls.
package p5;

public interface a_2 {
    Object get();
}
