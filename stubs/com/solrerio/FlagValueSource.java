// Stand-in for Play Services' phenotype flag source (phenotype not served): where flag values
// are read from by name.
package com.solrerio;

/**
 * A store of flag values by name.
 */
public interface FlagValueSource {
    Object getValue(String name);
}
