package com.solrerio;

import com.solrerio.wearables.fsl.shared.BaseModel;

public class ModuleProvider
{
  public final BaseModel baseModel;
  public final String deviceId;
  public final NotificationEditColorView view;
  
  /**
   * Each argument is checked for null before it is stored. The message names the argument that was
   * null.
   */
  public ModuleProvider(NotificationEditColorView paramModuleView, String paramString, BaseModel paramBaseModel)
  {
    Preconditions2.checkNotNullWithMessage(paramModuleView, "view cannot be null!");
    this.view = paramModuleView;
    Preconditions2.checkNotNullWithMessage(paramString, "deviceId cannot be null!");
    this.deviceId = paramString;
    Preconditions2.checkNotNullWithMessage(paramBaseModel, "baseModel cannot be null!");
    this.baseModel = paramBaseModel;
  }
  
  public BaseModel getBaseModel()
  {
    return this.baseModel;
  }
  
  public String getDeviceId()
  {
    return this.deviceId;
  }
  
  public NotificationEditColorView getView()
  {
    return this.view;
  }
}
