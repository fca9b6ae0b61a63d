// Stand-in for Play Services' phenotype change listener of a content provider flag source
// (phenotype not served).
package com.solrerio;

/**
 * Told when the flags of a content provider change.
 */
public interface ConfigurationListener {
    void onConfigurationChanged();
}
