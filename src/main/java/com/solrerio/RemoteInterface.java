package com.solrerio;

import android.os.IInterface;

/**
 * Marker type that adds no members beyond those of IInterface.
 */
public interface RemoteInterface extends IInterface {
}
