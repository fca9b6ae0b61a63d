/*
 * A vertical LinearLayout built in code rather than inflated, holding a title TextView and a
 * device-name TextView added in that order. The name is looked up from PortfolioApp's active
 * device serial through DeviceHelper.getDeviceName. It is read once in the constructor and again
 * on every refresh call.
 */
package com.portfolio.platform.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.emporioarmani.connected.R;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.helper.DeviceHelper;

/**
 * The drawer's device entry: the "My devices" title over the active device's name, or the title
 * alone while no device is active. refresh re-reads the active device.
 */
public class DeviceManagementView extends LinearLayout {
    public final TextView titleView;
    public final TextView deviceNameView;

    public DeviceManagementView(Context context) {
        // Chains to the two-argument constructor with null attributes.
        this(context, null);
    }

    public DeviceManagementView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        titleView = new TextView(context);
        titleView.setText(R.string.my_devices);
        deviceNameView = new TextView(context);
        addView(titleView);
        addView(deviceNameView);
        // The layout editor preview skips refresh, which needs the running PortfolioApp.
        if (!isInEditMode()) {
            refresh();
        }
    }

    public void refresh() {
        String serial = PortfolioApp.getInstance().getActiveDeviceSerial();
        // A null or empty serial hides the name row, so only the title shows.
        if (TextUtils.isEmpty(serial)) {
            deviceNameView.setText("");
            deviceNameView.setVisibility(GONE);
        } else {
            deviceNameView.setText(DeviceHelper.getDeviceName(serial));
            deviceNameView.setVisibility(VISIBLE);
        }
    }
}
