// Stand-in for a library internal that R8 renamed (not public/served under this name): only the members this app calls.
package s1;

public class F_2 {
}
