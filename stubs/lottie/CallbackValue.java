// Stand-in for the value a Lottie value callback hands back (an R8-renamed type, not public under
// this name): only the members this app calls.
package lottie;

public class CallbackValue {
}
