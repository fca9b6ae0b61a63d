package com.portfolio.platform.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.emporioarmani.connected.R;
import com.solrerio.ViewFinder;

public class DeviceScanningAdapter$ViewHolder_ViewBinding<T extends DeviceScanningAdapter.ViewHolder> implements Unbinder {
    public T target;

    /**
     * Each of the four views is required, so a layout that lacks one fails here at bind time.
     */
    public DeviceScanningAdapter$ViewHolder_ViewBinding(T target, View source) {
        this.target = target;
        target.deviceName = ViewFinder.findRequiredViewAsType(source, R.id.scan_item_name, "field 'deviceName'", TextView.class);
        target.deviceSerial = ViewFinder.findRequiredViewAsType(source, R.id.scan_item_serial, "field 'deviceSerial'", TextView.class);
        target.deviceImage = ViewFinder.findRequiredViewAsType(source, R.id.scan_item_image, "field 'deviceImage'", ImageView.class);
        target.deviceRssi = ViewFinder.findRequiredViewAsType(source, R.id.scan_item_rssi, "field 'deviceRssi'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target.deviceName = null;
        target.deviceSerial = null;
        target.deviceImage = null;
        target.deviceRssi = null;
        this.target = null;
    }
}
