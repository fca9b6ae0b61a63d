// Stand-in for the Play Services binder interface IDataSourceListener (not in the sources): the calls its proxy DataSourceListenerProxy makes.
package com.solrerio;

import android.os.IInterface;

/**
 * The binder interface IDataSourceListener.
 */
public interface DataSourceListener extends IInterface {

}
