/*
 * Fragment that inflates the calibration-complete layout and loads the watch image for a device
 * name. newInstance puts the name both in a field and in the arguments bundle. When the system
 * recreates the fragment, the field starts null and the name is read back from the bundle.
 */
package com.solrerio;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.emporioarmani.connected.R;
import com.solrerio.cloudimagelib.Constants;
import com.portfolio.platform.helper.DeviceHelper;

/**
 * Last calibration screen: the calibrated watch, before the user confirms.
 */
public class CalibrationCompleteFragment extends Fragment {
    private static final String ARG_DEVICE_NAME = "deviceName";
    public String deviceName;

    public static CalibrationCompleteFragment newInstance(String deviceName) {
        CalibrationCompleteFragment fragment = new CalibrationCompleteFragment();
        // Also set directly, so the first onCreateView does not need to read the bundle.
        fragment.deviceName = deviceName;
        Bundle args = new Bundle();
        args.putString(ARG_DEVICE_NAME, deviceName);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // After recreation only the arguments still hold the name, so the field is restored from
        // them before it is used.
        if (this.deviceName == null && getArguments() != null) {
            this.deviceName = getArguments().getString(ARG_DEVICE_NAME);
        }
        View root = inflater.inflate(R.layout.fragment_calibrate_complete, container, false);
        ImageView imgThumb = (ImageView) root.findViewById(R.id.iv_watch);
        // Passes both the styled image URL and a default image for the same name, along with the
        // medium type.
        ImageLoader.getInstance().loadDeviceImage(imgThumb, DeviceHelper.getDeviceImageUrl(this.deviceName, DeviceHelper.ImageStyle.NORMAL), DeviceHelper.getDefaultDeviceImage(this.deviceName), Constants.DeviceType.TYPE_MID);
        return root;
    }
}
