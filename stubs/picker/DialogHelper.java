// Stand-in for ccp's CountryCodeDialog clean-up (a package-private class of com.hbb20): only the
// members this app calls.
package picker;

public final class DialogHelper {
    public static final DialogHelper instance = new DialogHelper();

    private DialogHelper() {
    }

    /** Releases the picker's static dialog and context after a dismiss. */
    public static void reset(DialogHelper helper) {
        com.hbb20.CcpInternals.clearDialog();
    }
}
