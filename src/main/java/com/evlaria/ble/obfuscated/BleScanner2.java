package com.evlaria.ble.obfuscated;

import android.annotation.TargetApi;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanSettings;
import android.os.Build;

import com.evlaria.ble.shine.ShineAdapter;
import com.evlaria.ble.util.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
public class BleScanner2 implements BleScanner {
  public static final String logTag = LogUtils.makeLogTag(BleScanner2.class);

  public static BleScanner2 instance = null;

  /**
   * Returns null when the device has no Bluetooth adapter. Otherwise it returns one shared
   * instance, created lazily without any locking.
   */
  public static BleScanner2 getInstance() {
    BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
    if (bluetoothAdapter == null) {
      return null;
    }

    if (instance == null) {
      instance = new BleScanner2(bluetoothAdapter);
    }
    return instance;
  }

  public BluetoothAdapter bluetoothAdapter;

  public BleScanner2(BluetoothAdapter bluetoothAdapter) {
    this.bluetoothAdapter = bluetoothAdapter;
  }

  /**
   * Volatile so that a stop on another thread is seen by the next startScan check.
   */
  public volatile boolean scanning = false;

  // Adapts a BleScanCallback to the legacy LeScanCallback, one proxy per callback.
  public static class ScanCallbackProxy implements BluetoothAdapter.LeScanCallback {
    public BleScanCallback callback;

    /**
     * Keyed by callback so that start and stop hand the adapter the same LeScanCallback object,
     * which stopLeScan needs in order to match the running scan.
     */
    public static HashMap<BleScanCallback, ScanCallbackProxy> callbackProxies = new HashMap<BleScanCallback, ScanCallbackProxy>();

    public static ScanCallbackProxy getProxy(BleScanCallback callback) {
      ScanCallbackProxy proxy = getOrCreateProxy(callback);

      return proxy;
    }

    public static void releaseProxy(BleScanCallback callback) {
      removeProxy(callback);
    }

    public static void removeProxy(BleScanCallback callback) {
      callbackProxies.remove(callback);
    }

    public static ScanCallbackProxy getOrCreateProxy(BleScanCallback callback) {
      ScanCallbackProxy proxy = callbackProxies.get(callback);

      if (proxy == null) {
        proxy = new ScanCallbackProxy();
        proxy.callback = callback;
        callbackProxies.put(callback, proxy);
      }

      return proxy;
    }


    @Override
    public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
      callback.onLeScan(device, rssi, scanRecord);
    }
  }

  @Override
  public void startScan(BleScanCallback callback) {
    // A second start is refused with ALREADY_STARTED, even when it comes with a different
    // callback.
    if (scanning) {
      callback.onScanFailed(ShineAdapter.ScanFailedErrorCode.ALREADY_STARTED);
      return;
    }
    scanning = true;

    boolean scanStarted = bluetoothAdapter.startLeScan(ScanCallbackProxy.getProxy(callback));
    // The scanning flag is cleared after a failed start.
    if (!scanStarted) {
      scanning = false;
      callback.onScanFailed(ShineAdapter.ScanFailedErrorCode.INTERNAL_ERROR);
    }
  }

  @Override
  public void stopScan(BleScanCallback callback) {
    // When Bluetooth is off, the adapter is not asked to stop. The scanning flag is cleared and
    // the proxy is released either way.
    scanning = false;
    if (bluetoothAdapter.isEnabled()) {

      try {
        bluetoothAdapter.stopLeScan(ScanCallbackProxy.getProxy(callback));
      } catch (NullPointerException e) {
        // stopLeScan may throw NullPointerException on Samsung Galaxy S5 with Android 5.0.x
        LogUtils.log(logTag, "Known issue on Samsung Galaxy S5, Android 5.0.x");
      }
    }

    ScanCallbackProxy.releaseProxy(callback);
  }

  @Override
  public void startFilteredScan(List<ScanFilter> filters, ScanSettings settings, BleScanCallback callback) {
    // Filters and settings are ignored, so this always runs an unfiltered legacy scan.
    startScan(callback);
  }

  @Override
  public List<BluetoothDevice> getDevices() {
    // Holds bonded devices only, copied into a new list.
    return new ArrayList<BluetoothDevice>(bluetoothAdapter.getBondedDevices());
  }
}
