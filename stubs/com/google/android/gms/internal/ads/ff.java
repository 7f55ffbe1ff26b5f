// Stand-in for the Google Mobile Ads SDK internal class ff (ISignalGeneratorCreator): not served by any registry; only the members
// the app's library copies use.
package com.google.android.gms.internal.ads;

public interface ff {
}
