package com.evlaria.frameworks.buttonservice.observable;

import android.content.Context;

import com.solrerio.CombinedSource;
import com.solrerio.ObservableFactory;
import com.solrerio.ObservableListener;
import com.solrerio.DataSource;
import com.solrerio.Updatable;
import com.evlaria.ble.shine.ShineAdapter;
import com.evlaria.ble.shine.ShineDevice;

/**
 * Data source for the most recent device found by a BLE scan; scanning runs only while at least
 * one updatable is observing.
 */
public class ScanRepository implements DataSource<ShineDevice> {

    public static final String TAG = "ScanRepository";
    public final CombinedSource updateDispatcher;
    public final ShineAdapter shineAdapter;
    public final Context context;
    public ShineDevice shineDevice;
    public boolean isScanning;
    public int rssi;

    public ScanRepository(Context context) {
        this.context = context;
        this.shineAdapter = ShineAdapter.getDefaultAdapter(context);
        this.updateDispatcher = ObservableFactory.createWith(new Bridge());
    }

    /**
     * Keeps only the latest result, so an earlier device is replaced by whichever device reports
     * next.
     */
    private void onDeviceFound(ShineDevice shineDevice, int rssi) {
        this.shineDevice = shineDevice;
        this.rssi = rssi;
        updateDispatcher.update();
    }

    @Override
    public void addUpdatable(Updatable updatable) {
        updateDispatcher.addUpdatable(updatable);
    }

    @Override
    public void removeUpdatable(Updatable updatable) {
        updateDispatcher.removeUpdatable(updatable);
    }

    @Override
    public ShineDevice get() {
        return shineDevice;
    }

    public boolean isScanning() {
        return isScanning;
    }

    private void addListener(ShineAdapter.ShineScanCallback scanCallback) {
        // An empty string is passed as the second argument to startScanning.
        shineAdapter.startScanning(scanCallback, "");
        isScanning = true;
    }

    private void removeListener(ShineAdapter.ShineScanCallback scanCallback) {
        shineAdapter.stopScanning(scanCallback);
        isScanning = false;
    }

    public int getRssi() {
        return rssi;
    }

    /**
     * One object acts as both the scan callback and the activation listener, so the callback that
     * stops scanning is the same one that started it.
     */
    public final class Bridge implements ObservableListener, ShineAdapter.ShineScanCallback {

        private Bridge() {
        }

        @Override
        public void onScanResult(ShineDevice shineDevice, int rssi) {
            onDeviceFound(shineDevice, rssi);
        }

        @Override
        public void onScanFailed(ShineAdapter.ScanFailedErrorCode scanFailedErrorCode) {

        }

        /**
         * Called when the first updatable is added, which starts scanning.
         */
        @Override
        public void observableActivated(CombinedSource combinedSource) {
            addListener(this);
        }

        /**
         * Called when the last updatable is removed, which stops scanning; the last found device
         * and RSSI are kept.
         */
        @Override
        public void observableDeactivated(CombinedSource combinedSource) {
            removeListener(this);
        }
    }

}
