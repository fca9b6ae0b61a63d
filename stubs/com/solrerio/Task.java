// Stand-in for the Under Armour record SDK's request reference type (the SDK is not served).
package com.solrerio;

/**
 * What an SDK request is about; implementations carry the ids a url is built from.
 */
public interface Task {
}
