// Stand-in for a library internal that R8 renamed (not public/served under this name): only the members this app calls.
package q0;

public class M_2 {
}
