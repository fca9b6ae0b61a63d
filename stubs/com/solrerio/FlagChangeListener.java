// Stand-in for Play Services' phenotype change listener of a preferences flag source (phenotype
// not served).
package com.solrerio;

/**
 * Told when the flags in a preferences file change.
 */
public interface FlagChangeListener {
    void onFlagsChanged();
}
