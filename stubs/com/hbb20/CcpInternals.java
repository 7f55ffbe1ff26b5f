// Access to CountryCodePicker members that ccp keeps package-private or protected (this class sits
// in ccp's package to reach them): only the members this app calls.
package com.hbb20;

public final class CcpInternals {
    private CcpInternals() {
    }

    /** The library's default country phone code (ccp's LIB_DEFAULT_COUNTRY_CODE). */
    public static int defaultCountryCode() {
        return CountryCodePicker.LIB_DEFAULT_COUNTRY_CODE;
    }

    public static boolean isCcpClickable(CountryCodePicker picker) {
        return picker.isCcpClickable();
    }

    public static CountryCodePicker.DialogEventsListener getDialogEventsListener(CountryCodePicker picker) {
        return picker.getDialogEventsListener();
    }

    /** Drops ccp's static reference to the country dialog once it is dismissed. */
    public static void clearDialog() {
        CountryCodeDialog.clear();
    }
}
