// Stand-in for the Play Services binder interface IAccountAccessor (not in the sources): SignInServiceProxy only hands its binder on, so it declares no calls.
package com.solrerio;

import android.os.IInterface;

/**
 * The binder interface IAccountAccessor.
 */
public interface SignInOptions2 extends IInterface {

}
