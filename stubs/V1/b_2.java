// Stand-in for a library internal that R8 renamed (not public/served under this name): only the members this app calls.
package V1;

public class b_2 {
}
