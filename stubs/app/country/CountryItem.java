// Stand-in for the country code picker library's country row (CCPCountry, whose fields are
// package-private there): only the members this app's copy uses.
package app.country;

public class CountryItem {
    /** ISO name code of the country, e.g. "us". */
    public String code;
}
