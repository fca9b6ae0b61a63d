package com.portfolio.platform.data;

import com.solrerio.ObservableData;
import com.solrerio.ObservableValues;
import com.solrerio.Updatable;
import com.portfolio.platform.model.DeviceModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the stolen, inactive devices and publishes whether there are any.
 */
public class StolenDeviceBox {
  public static StolenDeviceBox INSTANCE;
  public ObservableData<Resource<Boolean>> stolenDeviceRes;
  public List<DeviceModel> stolenInactiveDevices = new ArrayList<>();

  public static StolenDeviceBox getInstance() {
    if (INSTANCE == null) {
      INSTANCE = new StolenDeviceBox();
    }
    return INSTANCE;
  }

  public StolenDeviceBox() {
    stolenDeviceRes = ObservableValues.of(Resource.<Boolean>empty());
  }

  /**
   * The list is kept by reference, not copied. Empty is published first so observers see a change
   * even when the boolean result stays the same.
   */
  public void acceptStolenDevices(List<DeviceModel> stolenDevices) {
    stolenDeviceRes.setValue(Resource.<Boolean>empty());
    stolenInactiveDevices = stolenDevices;

    // A null or empty list counts as no stolen devices.
    if (stolenInactiveDevices == null || stolenInactiveDevices.size() <= 0) {
      stolenDeviceRes.setValue(Resource.success(false));


    } else {
      stolenDeviceRes.setValue(Resource.success(true));
    }
  }

  public Resource<Boolean> get() {
    return stolenDeviceRes.get();
  }

  /**
   * Returns null when there are no stolen devices.
   */
  public DeviceModel getFirstStolenDevice() {
    if (stolenInactiveDevices != null && stolenInactiveDevices.size() > 0) {
      return stolenInactiveDevices.get(0);
    }
    return null;
  }


  /**
   * An IllegalStateException from the observable is only printed, so a rejected subscription fails
   * silently.
   */
  public void subscribe(Updatable updatable) {
    try {
      stolenDeviceRes.addUpdatable(updatable);
    } catch (IllegalStateException error) {
      error.printStackTrace();
    }
  }

  public void unSubscribe(Updatable updatable) {
    try {
      stolenDeviceRes.removeUpdatable(updatable);
    } catch (IllegalStateException error) {
      error.printStackTrace();
    }
  }
}
