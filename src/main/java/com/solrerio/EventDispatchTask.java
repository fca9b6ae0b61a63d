package com.solrerio;

public final class EventDispatchTask
  implements Runnable
{
  public final String appId;
  public final EventRecord event;
  public final DataManager owner;
  
  public EventDispatchTask(DataManager paramDataManager, EventRecord paramEventRecord, String paramString)
  {
    this.owner = paramDataManager;
    this.event = paramEventRecord;
    this.appId = paramString;
  }
  
  @Override
  public final void run()
  {
    // The handler is looked up from the owner twice. prepare() always runs before handleEvent on
    // each run.
    DataManager.getHandler(this.owner).prepare();
    DataManager.getHandler(this.owner).handleEvent(this.event, this.appId);
  }
}
