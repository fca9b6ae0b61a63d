/*
 * Fragment that renders what DeviceMapPresenter reports. The device id arrives through the
 * arguments Bundle set by newInstance, the three TextViews are looked up in onViewCreated, and the
 * presenter is started on resume and stopped on pause. The presenter is not created here but
 * arrives through setPresenter, which has to happen before onResume, or start() runs on a null
 * field. Each show method writes one text view, so it relies on onViewCreated having run.
 */
package com.solrerio;

import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.emporioarmani.connected.R;

import java.util.Locale;

/**
 * Where to look for one device: when it was last seen, and the phone's position and address.
 */
public class DeviceLocateMapFragment extends BaseFragment implements DeviceMapView {
    public DeviceMapPresenter presenter;
    public String deviceId;
    public TextView lastSeenText;
    public TextView locationText;
    public TextView addressText;

    public static DeviceLocateMapFragment newInstance(String deviceId) {
        Bundle bundle = new Bundle();
        // This key has to match the one read in onCreate; fragment arguments survive recreation,
        // unlike a constructor argument.
        bundle.putString("EXTRA_DEVICE_ID", deviceId);
        DeviceLocateMapFragment fragment = new DeviceLocateMapFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fragment created without newInstance has no arguments, which leaves deviceId null.
        if (getArguments() != null) {
            this.deviceId = getArguments().getString("EXTRA_DEVICE_ID");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.device_locate_map_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.lastSeenText = (TextView) view.findViewById(R.id.tv_map_last_seen);
        this.locationText = (TextView) view.findViewById(R.id.tv_map_location);
        this.addressText = (TextView) view.findViewById(R.id.tv_map_address);
        view.findViewById(R.id.left_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The header's left button behaves like the system back key.
                getActivity().onBackPressed();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        this.presenter.start();
    }

    @Override
    public void onPause() {
        super.onPause();
        this.presenter.stop();
    }

    @Override
    public void setPresenter(DeviceMapPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showLastSeen(long timeMillis) {
        // Shows the time relative to now at minute resolution; for example, a timestamp three
        // minutes old reads like "3 minutes ago".
        this.lastSeenText.setText(DateUtils.getRelativeTimeSpanString(timeMillis, System.currentTimeMillis(), DateUtils.MINUTE_IN_MILLIS));
    }

    @Override
    public void showLocation(double latitude, double longitude) {
        // Locale.US forces a dot as the decimal separator with five decimals, so 48.8566, 2.3522
        // shows as "48.85660, 2.35220".
        this.locationText.setText(String.format(Locale.US, "%.5f, %.5f", latitude, longitude));
    }

    @Override
    public void showAddress(String address) {
        this.addressText.setText(address);
    }

    @Override
    public void showLocationError() {
        this.locationText.setText(R.string.error);
    }
}
