package com.solrerio;

public final class DataCollectionTask
  implements Runnable
{
  public final boolean enabled;
  public final ServiceHolder owner;
  
  public DataCollectionTask(ServiceHolder owner, boolean enabled)
  {
    this.owner = owner;
    this.enabled = enabled;
  }
  
  @Override
  public final void run()
  {
    // Both flags are read before the default is changed, so they hold the state from before this
    // task ran.
    boolean wasEnabled = this.owner.service.isDataCollectionEnabled();
    boolean wasDefaultEnabled = this.owner.service.isDefaultDataCollectionEnabled();
    this.owner.service.setDefaultDataCollectionEnabled(this.enabled);
    // The previous default equals the requested one, so the default did not change.
    if (wasDefaultEnabled == this.enabled) {
      this.owner.service.getLogger().getInfoLog().logWithArg("Default data collection state already set to", Boolean.valueOf(this.enabled));
    }
    if ((this.owner.service.isDataCollectionEnabled() == wasEnabled) || (this.owner.service.isDataCollectionEnabled() != this.owner.service.isDefaultDataCollectionEnabled())) {
      this.owner.service.getLogger().getWarningLog().logWithTwoArgs("Default data collection is different than actual status", Boolean.valueOf(this.enabled), Boolean.valueOf(wasEnabled));
    }
    // Listeners are notified on every run, including when nothing changed.
    ServiceHolder.onDataCollectionStateChanged(this.owner);
  }
}
