package com.solrerio;

import android.os.IInterface;

/**
 * Remote service interface that adds no members to IInterface.
 */
public interface RemoteServiceInterface2 extends IInterface {
}
