package com.solrerio;

public final class DataCollectionTask
  implements Runnable
{
  public final boolean enabled;
  public final ServiceHolder owner;
  
  public DataCollectionTask(ServiceHolder paramServiceHolder, boolean paramBoolean)
  {
    this.owner = paramServiceHolder;
    this.enabled = paramBoolean;
  }
  
  @Override
  public final void run()
  {
    // Both flags are read before the default is changed, so they hold the state from before this
    // task ran.
    boolean bool1 = this.owner.service.isDataCollectionEnabled();
    boolean bool2 = this.owner.service.isDefaultDataCollectionEnabled();
    this.owner.service.setDefaultDataCollectionEnabled(this.enabled);
    // The previous default equals the requested one, so the default did not change.
    if (bool2 == this.enabled) {
      this.owner.service.getLogger().getInfoLog().logWithArg("Default data collection state already set to", Boolean.valueOf(this.enabled));
    }
    if ((this.owner.service.isDataCollectionEnabled() == bool1) || (this.owner.service.isDataCollectionEnabled() != this.owner.service.isDefaultDataCollectionEnabled())) {
      this.owner.service.getLogger().getWarningLog().logWithTwoArgs("Default data collection is different than actual status", Boolean.valueOf(this.enabled), Boolean.valueOf(bool1));
    }
    // Listeners are notified on every run, including when nothing changed.
    ServiceHolder.onDataCollectionStateChanged(this.owner);
  }
}
