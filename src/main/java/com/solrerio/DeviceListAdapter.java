package com.solrerio;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import com.evlaria.frameworks.common.log.MFLogger;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.model.MyDeviceData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Holds devices kept in their natural sort order with the active device swapped to the top.
 * Subclasses draw each row by overriding bindItem.
 */
public abstract class DeviceListAdapter<T extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<T> {
    public static final String TAG;
    public Activity activity = null;
    public List<MyDeviceData> devices = new ArrayList<>();

    static {
        TAG = "com.solrerio.zx1";
    }

    public DeviceListAdapter(Activity activity) {
        this.activity = activity;
    }

    public void bindItem(T item, int position) {
    }

    /**
     * New devices are appended, not merged, so a device added twice is listed twice. The whole
     * list is then re-sorted before the active device is moved up.
     */
    public void addDevices(List<MyDeviceData> devices) {
        this.devices.addAll(devices);
        Collections.sort(this.devices);
        if (this.devices != null && this.devices.size() > 0) {
            moveActiveDeviceToTop();
        }
        notifyDataSetChanged();
    }

    public List<MyDeviceData> getDevices() {
        return this.devices;
    }

    @Override
    public int getItemCount() {
        return this.devices.size();
    }

    @Override
    public void onBindViewHolder(T holder, int position) {
        if (this.devices != null) {
            this.devices.get(position).isConnected();
            bindItem(holder, position);
        }
    }

    /**
     * Returns 0 when no serial matches, which is the same as a match on the first device.
     */
    public int findPositionBySerial(String serial) {
        int position = 0;
        int numberOfDevices = this.devices.size();
        int i = 0;
        while (i < numberOfDevices) {
            if (this.devices.get(i).getSerialNumber().equals(serial)) {
                position = i;
                break;
            }
            i++;
        }
        return position;
    }

    /**
     * Swaps rather than shifts, so the device that was first takes the active device's old slot.
     * Any exception is caught and ignored.
     */
    public void moveActiveDeviceToTop() {
        int i = 0;
        try {
            // Look up the active device; fall back to the first position when it is not listed
            while (true) {
                if (i >= this.devices.size()) {
                    i = 0;
                    break;
                }
                if (this.devices.get(i).getSerialNumber().equals(PortfolioApp.getInstance().getActiveSerial())) {
                    break;
                }
                i++;
            }
            MFLogger.d(TAG, "device: " + i);
            MyDeviceData activeDevice = this.devices.get(i);
            MyDeviceData inactiveDevice = this.devices.get(0);
            this.devices.set(0, activeDevice);
            this.devices.set(i, inactiveDevice);
        } catch (Exception e) {
        }
    }

    /**
     * The first match wins; returns null when no serial matches.
     */
    public MyDeviceData getDeviceBySerial(String serial) {
        for (MyDeviceData device : this.devices) {
            if (device.getSerialNumber().equals(serial)) {
                return device;
            }
        }
        return null;
    }
}
