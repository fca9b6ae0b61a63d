package com.solrerio;

import android.os.IInterface;

/**
 * Declares no methods of its own. Only the IInterface contract applies.
 */
public interface RemoteServiceInterface3 extends IInterface {
}
