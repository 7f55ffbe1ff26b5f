// Stand-in for the androidx.webkit boundary interface of the same name: not served by any registry; only the members this app calls.
package org.chromium.support_lib_boundary;

public interface FeatureFlagHolderBoundaryInterface {
    String[] getSupportedFeatures();
}
