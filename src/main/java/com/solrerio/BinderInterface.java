package com.solrerio;

import android.os.IInterface;

/**
 * Marker type that declares nothing beyond what IInterface itself declares.
 */
public interface BinderInterface extends IInterface {
}
