// Stand-in for Play Services' IAdvertisingIdService binder interface (ads identifier not served):
// the service AdvertisingIdStub serves; no caller here uses any of its calls.
package com.solrerio;

import android.os.IInterface;

/**
 * The advertising id service.
 */
public interface AdvertisingIdService extends IInterface {
}
