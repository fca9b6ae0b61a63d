package com.solrerio;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.SwitchCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.emporioarmani.connected.R;
import com.solrerio.cloudimagelib.Constants;
import com.evlaria.frameworks.common.log.MFLogger;
import com.evlaria.frameworks.network.utils.NetworkUtils;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.activity.device.detail.locate.map.DeviceMapActivity;
import com.portfolio.platform.helper.DeviceHelper;

import java.util.HashMap;

/**
 * Screen for locating one device. It shows the proximity band, forwards switch changes to the
 * presenter and opens the map.
 */
public class DeviceLocateProximityFragment extends BaseFragment implements DeviceLocateView, CompoundButton.OnCheckedChangeListener, View.OnClickListener, AlertDialogFragment.DialogListener {
    public DeviceLocatePresenter presenter;
    public String seri;

    public ImageView ivBackGround;

    public ImageView ivDevice;
    public SwitchCompat proximitySwitch;

    public TextView rangeText;

    public TextView tvDesc;
    public TextView tvFindMyPhone;

    /**
     * The key must match the one read in onCreate.
     */
    public static DeviceLocateProximityFragment newInstance(String deviceId) {
        Bundle bundle = new Bundle();
        bundle.putString("LinkFragment_ARGUMENT_DEVICE_ID", deviceId);
        DeviceLocateProximityFragment deviceLocateProximityFragment = new DeviceLocateProximityFragment();
        deviceLocateProximityFragment.setArguments(bundle);
        return deviceLocateProximityFragment;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // With no arguments, seri stays null, and null is then passed to the image lookup and the
        // map activity.
        if (getArguments() != null) {
            this.seri = getArguments().getString("LinkFragment_ARGUMENT_DEVICE_ID");
            MFLogger.d("DeviceLocateProximityFragment", "onCreate - mDeviceId: " + this.seri);
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        MFLogger.d("DeviceLocateProximityFragment", "onCreateView - R.layout.device_locate_fragment");
        return layoutInflater.inflate(R.layout.device_locate_fragment, viewGroup, false);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        MFLogger.d("DeviceLocateProximityFragment", "onViewCreated");
        TextView titleView = (TextView) view.findViewById(com.facebook.R.id.title);
        ImageView leftButton = (ImageView) view.findViewById(R.id.left_button);
        this.proximitySwitch = (SwitchCompat) view.findViewById(R.id.right_switch);
        this.rangeText = (TextView) view.findViewById(R.id.range);
        this.ivBackGround = (ImageView) view.findViewById(R.id.image_background);
        this.tvDesc = (TextView) view.findViewById(R.id.description);
        this.tvFindMyPhone = (TextView) view.findViewById(R.id.locate);
        titleView.setText(ResourceHelper.getString(PortfolioApp.getInstance(), R.string.find_my_device));
        titleView.setAllCaps(true);
        leftButton.setImageResource(R.drawable.ea_close);
        this.ivDevice = (ImageView) view.findViewById(com.facebook.R.id.image);
        // seri, set in onCreate, picks both the image URL and the placeholder.
        ImageLoader.getInstance().loadDeviceImage(this.ivDevice, DeviceHelper.getDeviceImageUrl(this.seri, DeviceHelper.ImageStyle.LARGE), DeviceHelper.getDefaultDeviceImage(this.seri), Constants.DeviceType.TYPE_LARGE);
        this.proximitySwitch.setOnCheckedChangeListener(this);
        leftButton.setOnClickListener(this);
        this.tvFindMyPhone.setOnClickListener(this);
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // Only user presses are forwarded, not programmatic setChecked calls
        if (compoundButton.isPressed() && compoundButton.getId() == R.id.right_switch) {
            MFLogger.d("DeviceLocateProximityFragment", "onCheckedChanged - isChecked: " + isChecked);
            this.presenter.onProximityToggled(isChecked);
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.left_button) {
            getActivity().onBackPressed();
        } else if (id == R.id.locate) {
            // The checks run in order: network first, then location. The map opens only when both
            // pass.
            if (!NetworkUtils.isNetworkAvailable(getContext())) {
                ErrorDialogHelper.showConnectionErrorDialog(this);
            } else if (!LocationUtils.isLocationEnabled(getContext())) {
                showLocationPermissionError();
            } else {
                DeviceMapActivity.start(getContext(), this.seri);
            }
        }
    }

    @Override
    public void setLocateVisible(boolean visible) {
        int visibility;
        TextView textView = this.tvFindMyPhone;
        // INVISIBLE, not GONE, so the text keeps its space in the layout when hidden.
        if (visible) {
            visibility = View.VISIBLE;
        } else {
            visibility = View.INVISIBLE;
        }
        textView.setVisibility(visibility);
    }

    @Override
    public void setPresenter(DeviceLocatePresenter deviceLocatePresenter) {
        this.presenter = deviceLocatePresenter;
    }

    @Override
    public void showLocationEnable(boolean enabled, boolean showWarning) {
        int colorRes;
        TextView textView;
        MFLogger.d("DeviceLocateProximityFragment", "showLocationEnable - enable: " + enabled);
        this.proximitySwitch.setChecked(enabled);
        // The battery warning appears only when enabling and showWarning is true. Its answer comes back
        // under the same tag in onDialogFragmentResult.
        if (enabled && showWarning) {
            AlertDialogFragment.Builder builder = new AlertDialogFragment.Builder(R.layout.device_locate_battery_warning_dialog_fragment);
            builder.addClickableView(R.id.ok);
            builder.addSwitch(R.id.switch_compat);
            builder.show(getChildFragmentManager(), "WARNING_DEVICE_LOCATE");
        }
        TextView locateText = this.tvFindMyPhone;
        // When location is off, the locate text is greyed and can't be tapped.
        if (enabled) {
            colorRes = R.color.color_373535;
        } else {
            colorRes = R.color.color_AEAEAE;
        }
        locateText.setTextColor(DrawableUtils.getColor(getContext(), colorRes));
        textView = this.tvFindMyPhone;
        textView.setEnabled(enabled);
    }

    public final void showLocationPermissionError() {
        AlertDialogFragment.Builder builder = new AlertDialogFragment.Builder(R.layout.error_location_permission_dialog_fragment);
        builder.addClickableView(R.id.permission_ok);
        builder.show(getChildFragmentManager(), "ERROR_LOCATION_PERMISSION");
    }

    @Override
    public void showProximity(int rssi) {
        MFLogger.d("DeviceLocateProximityFragment", "showProximity - rssi: " + rssi);
        float distance = DeviceHelper.getDistance(rssi);
        // Only the out-of-range band swaps the description. Every other band keeps the in-range
        // text.
        int descriptionRes = R.string.proximity_in_range_text_inform;
        int rangeRes;
        int backgroundRes;
        // Distance bands select the range label and background
        if (distance > 30.0f || distance == 0.0f) {
            rangeRes = R.string.proximity_out_of_range;
            descriptionRes = R.string.proximity_out_of_range_text_inform;
            backgroundRes = R.drawable.bg_out_of_range;
        } else if (distance > 10.0f && distance <= 30.0f) {
            rangeRes = R.string.proximity_nearby;
            backgroundRes = R.drawable.bg_nearby;
        } else if (distance > 5.0f && distance <= 10.0f) {
            rangeRes = R.string.proximity_close;
            backgroundRes = R.drawable.bg_close;
        } else {
            // Covers 0 < distance <= 5, plus negative or NaN distances, since all the comparisons
            // above fail for them. For example, 5.0 lands here and 10.0 is "close".
            rangeRes = R.string.proximity_very_close;
            backgroundRes = R.drawable.bg_very_close;
        }
        this.rangeText.setText(ResourceHelper.getString(getContext(), rangeRes));
        this.tvDesc.setText(descriptionRes);
        this.ivBackGround.setImageResource(backgroundRes);
    }

    @Override
    public void onResume() {
        super.onResume();
        MFLogger.d("DeviceLocateProximityFragment", "onResume");
        // presenter must be set through setPresenter before the first resume. start and stop pair
        // with resume and pause.
        this.presenter.start();
    }

    @Override
    public void onPause() {
        super.onPause();
        MFLogger.d("DeviceLocateProximityFragment", "onPause");
        this.presenter.stop();
    }

    @Override
    public void onDialogFragmentResult(String tag, int id, Intent intent) {
        int tagCase = -1;
        // hashCode picks a candidate and equals confirms it, since different strings can share a
        // hash. The tags must match those given to builder.show.
        switch (tag.hashCode()) {
            case -829659198:
                if (tag.equals("ERROR_LOCATION_PERMISSION")) {
                    tagCase = 1;
                    break;
                }
                break;
            case 1707804120:
                if (tag.equals("WARNING_DEVICE_LOCATE")) {
                    tagCase = 0;
                    break;
                }
                break;
        }
        switch (tagCase) {
            case 0:
                if (id == R.id.ok) {
                    // The result map must hold an entry for R.id.switch_compat, because the value
                    // is unboxed to a boolean.
                    boolean switchResult = (Boolean) ((HashMap) intent.getSerializableExtra("EXTRA_SWITCH_RESULTS")).get(R.id.switch_compat);
                    MFLogger.d("DeviceLocateProximityFragment", "onDialogFragmentResult WARNING_DEVICE_LOCATE - switchResult: " + switchResult);
                    this.presenter.onWarningResult(switchResult);
                }
                return;
            case 1:
                if (id == R.id.permission_ok) {
                    // The request code is 0.
                    PermissionUtils.requestPermissions(getActivity(), new String[]{"android.permission.ACCESS_FINE_LOCATION"}, 0);
                }
                return;
            default:
                return;
        }
    }
}
