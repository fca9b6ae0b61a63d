package com.solrerio;

import java.util.concurrent.Callable;

/**
 * Runs a storage query after the service is set up, usually on a worker thread.
 */
public final class DatabaseCallable
  implements Callable
{
  public final DataManager database;
  public final String firstValue;
  public final String secondValue;
  public final String thirdValue;

  public DatabaseCallable(DataManager database, String firstValue, String secondValue, String thirdValue)
  {
    this.database = database;
    this.firstValue = firstValue;
    this.secondValue = secondValue;
    this.thirdValue = thirdValue;
  }

  @Override
  public final Object call()
    throws Exception
  {
    // Initialisation must come first so the storage exists for the query.
    DataManager.getService(this.database).ensureInitialized();
    return DataManager.getService(this.database).getStorage().query(this.firstValue, this.secondValue, this.thirdValue);
  }
}
