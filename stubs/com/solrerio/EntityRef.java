// Stand-in for the Under Armour record SDK's entity reference (the SDK is not served).
package com.solrerio;

/**
 * A reference that also carries a plain identifier string.
 */
public interface EntityRef<T> extends Resource<T> {
    String getIdentifier();
}
