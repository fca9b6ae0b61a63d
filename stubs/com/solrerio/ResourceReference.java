// Stand-in for an Under Armour record SDK type (the SDK is not served).
package com.solrerio;

/**
 * A reference that a request resolves to a resource of type T.
 */
public interface ResourceReference<T> {
}
