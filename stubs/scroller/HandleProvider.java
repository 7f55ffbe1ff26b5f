// Stand-in for the fastscroll ScrollerViewProvider (its behaviour getter is protected in the served
// ccp copy): only the members this app's library copy uses.
package scroller;

public class HandleProvider {
    /** The handle behaviour: its animation manager. */
    public static class Behavior {
        public Object animator;
    }

    public Behavior handleBehavior;

    public Behavior behavior() {
        return handleBehavior;
    }
}
