package com.solrerio;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.SwitchCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.emporioarmani.connected.R;
import com.solrerio.cloudimagelib.Constants;
import com.evlaria.frameworks.buttonservice.enums.MFDeviceFamily;
import com.evlaria.frameworks.buttonservice.utils.DeviceIdentityUtils;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.helper.DeviceHelper;

/**
 * Onboarding card whose texts, image and opt-out region depend on tracking-only mode, onboarding
 * type and the active device's family.
 */
public class DeviceSpecificOnboardingCardFragment extends Fragment {
    public TextView descriptionText;
    public ImageView deviceImage;
    public TextView headerText;
    public boolean isTrackingOnly;
    public LinearLayout notShowMessageRegion;
    public SwitchCompat notShowMessageSwitch;
    public int onboardingType;
    public View splitter;

    /**
     * These fields are not stored in arguments. Retaining the instance keeps them across
     * configuration changes, but a freshly recreated fragment falls back to 0 and false.
     */
    public static DeviceSpecificOnboardingCardFragment newInstance(boolean isTrackingOnly, int onboardingType) {
        DeviceSpecificOnboardingCardFragment deviceSpecificOnboardingCardFragment = new DeviceSpecificOnboardingCardFragment();
        deviceSpecificOnboardingCardFragment.setRetainInstance(true);
        deviceSpecificOnboardingCardFragment.onboardingType = onboardingType;
        deviceSpecificOnboardingCardFragment.isTrackingOnly = isTrackingOnly;
        return deviceSpecificOnboardingCardFragment;
    }

    public SwitchCompat getNotShowMessageSwitch() {
        return this.notShowMessageSwitch;
    }

    @Override // android.support.v4.app.Fragment
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // bindViews also calls updateViews, so the returned view is already filled in.
        View inflate = layoutInflater.inflate(R.layout.fragment_device_specific_onboarding_card, viewGroup, false);
        bindViews(inflate);
        return inflate;
    }

    public final void updateViews() {
        String serial = PortfolioApp.getInstance().getActiveDeviceSerial();
        // With no active serial, the family stays RMM and the non-SAM texts are used, with the
        // device name and image looked up from that empty serial.
        MFDeviceFamily deviceFamily = MFDeviceFamily.DEVICE_FAMILY_RMM;
        if (!TextUtils.isEmpty(serial)) {
            deviceFamily = DeviceIdentityUtils.getDeviceFamily(serial);
        }
        // Tracking-only onboarding type 1 shows the same texts as a SAM device but hides the
        // splitter and opt-out region. Every other case shows them.
        if (this.isTrackingOnly) {
            if (this.onboardingType == 1) {
                this.headerText.setText(ResourceHelper.getString(PortfolioApp.getInstance(), R.string.activity_device_specific_onboarding_nice_goal));
                this.descriptionText.setText(ResourceHelper.getString(PortfolioApp.getInstance(), R.string.activity_device_specific_onboarding_track_sam_description));
                // Hidden views are INVISIBLE, so they still take up layout space.
                this.splitter.setVisibility(View.INVISIBLE);
                this.notShowMessageRegion.setVisibility(View.INVISIBLE);
            } else {
                // Both format strings take the device name as their only argument.
                this.headerText.setText(String.format(ResourceHelper.getString(PortfolioApp.getInstance(), R.string.activity_device_specific_onboarding_using_your_tracker), DeviceHelper.getDeviceName(serial)));
                this.descriptionText.setText(String.format(ResourceHelper.getString(PortfolioApp.getInstance(), R.string.activity_device_specific_onboarding_track__bracelet_description), DeviceHelper.getDeviceName(serial)));
                this.splitter.setVisibility(View.VISIBLE);
                this.notShowMessageRegion.setVisibility(View.VISIBLE);
            }
        } else if (deviceFamily == MFDeviceFamily.DEVICE_FAMILY_SAM) {
            this.headerText.setText(ResourceHelper.getString(PortfolioApp.getInstance(), R.string.activity_device_specific_onboarding_nice_goal));
            this.descriptionText.setText(ResourceHelper.getString(PortfolioApp.getInstance(), R.string.activity_device_specific_onboarding_track_sam_description));
            this.splitter.setVisibility(View.VISIBLE);
            this.notShowMessageRegion.setVisibility(View.VISIBLE);
        } else {
            this.headerText.setText(String.format(ResourceHelper.getString(PortfolioApp.getInstance(), R.string.activity_device_specific_onboarding_using_your_tracker), DeviceHelper.getDeviceName(serial)));
            this.descriptionText.setText(String.format(ResourceHelper.getString(PortfolioApp.getInstance(), R.string.activity_device_specific_onboarding_track__bracelet_description), DeviceHelper.getDeviceName(serial)));
            this.splitter.setVisibility(View.VISIBLE);
            this.notShowMessageRegion.setVisibility(View.VISIBLE);
        }
        ImageLoader.getInstance().loadDeviceImage(this.deviceImage, DeviceHelper.getDeviceImageUrl(serial, DeviceHelper.ImageStyle.LARGE), DeviceHelper.getDefaultDeviceImage(serial), Constants.DeviceType.TYPE_LARGE);
        // The opt-out switch is reset to unchecked on every update.
        this.notShowMessageSwitch.setChecked(false);
    }

    /**
     * Every id must exist in the inflated layout. updateViews dereferences each view bound here,
     * so the binding has to come before it.
     */
    public final void bindViews(View view) {
        this.headerText = (TextView) view.findViewById(R.id.tv_header);
        this.descriptionText = (TextView) view.findViewById(R.id.tv_description);
        this.deviceImage = (ImageView) view.findViewById(R.id.iv_device_image);
        this.splitter = view.findViewById(R.id.v_splitter);
        this.notShowMessageRegion = (LinearLayout) view.findViewById(R.id.ll_not_show_message_region);
        this.notShowMessageSwitch = (SwitchCompat) view.findViewById(R.id.sw_not_show_message);
        updateViews();
    }
}
