// Stand-in for a library internal that R8 renamed (not public/served under this name): only the members this app calls.
package f5;

public interface b_2 {
    Object get();
}
