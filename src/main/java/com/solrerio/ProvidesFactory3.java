package com.solrerio;

public final class ProvidesFactory3
  implements Factory<HourNotification>
{
  public final DeviceViewModel module;
  
  public ProvidesFactory3(DeviceViewModel paramDeviceViewModel)
  {
    this.module = paramDeviceViewModel;
  }
  
  public static Factory<HourNotification> create(DeviceViewModel paramDeviceViewModel)
  {
    return new ProvidesFactory3(paramDeviceViewModel);
  }
  
  @Override
  public HourNotification get()
  {
    HourNotification localHourNotification = this.module.getHourNotification();
    // A null from the module fails here, so a null is never injected where a non-null value is
    // expected.
    Preconditions3.checkNotNull(localHourNotification, "Cannot return null from a non-@Nullable @Provides method");
    return localHourNotification;
  }
}
