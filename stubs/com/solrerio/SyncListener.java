// Stand-in for an Under Armour record SDK type (the SDK is not served).
package com.solrerio;

public interface SyncListener {
}
