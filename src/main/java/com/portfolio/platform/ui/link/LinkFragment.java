package com.portfolio.platform.ui.link;

import com.solrerio.BaseConnectedActivity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.SwitchCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.emporioarmani.connected.R;
import com.solrerio.ActivityGoalHelper;
import com.solrerio.AppInfoUtils;
import com.solrerio.AlertDialogFragment;
import com.solrerio.ApiConstants;
import com.solrerio.BaseFragment2;
import com.solrerio.ErrorDialogHelper;
import com.solrerio.LinkPresenterContract;
import com.solrerio.LinkView;
import com.solrerio.NotificationPrefs;
import com.solrerio.PickerDialogFragment;
import com.solrerio.ResourceHelper;
import com.evlaria.frameworks.buttonservice.enums.MFDeviceFamily;
import com.evlaria.frameworks.buttonservice.model.LinkMode;
import com.evlaria.frameworks.common.log.MFLogger;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.activity.goal.add.GoalAddActivity;
import com.portfolio.platform.helper.DeviceHelper;
import com.portfolio.platform.model.Ringtone;
import com.portfolio.platform.view.FlexibleTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

public class LinkFragment extends BaseFragment2 implements LinkView, CompoundButton.OnCheckedChangeListener, AlertDialogFragment.DialogListener {
    public TextView mTitle;
    public SwitchCompat mSwitch;
    public View mRingPhone;
    public FlexibleTextView mRingPhoneDescription;
    public View mRingtoneHolder;
    public FlexibleTextView mRingtone;
    public View mControlMusic;
    public FlexibleTextView mControlMusicDescription;
    public View mControlMusicHolder;
    public View mTakePhoto;
    public FlexibleTextView mTakePhotoDescription;
    public View mTakePhotoHolder;
    public View mGoalTracking;
    public FlexibleTextView mGoalTrackingDescription;
    public View mRingPhoneSection;
    public View mControlMusicSection;
    public View mTakePhotoSection;
    public View mGoalTrackingSection;
    public LinkPresenterContract presenter;
    public String mDeviceId;
    public String mUserId;

    public static LinkFragment newInstance(String deviceId) {
        Bundle bundle = new Bundle();
        bundle.putString("LinkFragment_ARGUMENT_DEVICE_ID", deviceId);
        LinkFragment linkFragment = new LinkFragment();
        linkFragment.setArguments(bundle);
        return linkFragment;
    }

    /**
     * Static accessor used by the inner listener classes to reach the presenter of their outer
     * fragment.
     */
    public static LinkPresenterContract getPresenter(LinkFragment fragment) {
        return fragment.presenter;
    }

    @Override
    public void showCreateGoal(String userId) {
        MFLogger.d("LinkFragment", "showCreateGoal - userId: " + userId);
        this.mUserId = userId;
        AlertDialogFragment.Builder builder = new AlertDialogFragment.Builder(R.layout.fragment_link_create_goal);
        builder.addClickableView(R.id.btn_not_now);
        builder.addClickableView(R.id.btn_yes);
        builder.setText(R.id.tv_content, String.format(ResourceHelper.getString(getContext(), R.string.link_create_goal_content), getString(R.string.brand_name)));
        builder.show(getChildFragmentManager(), "LINK_CREATE_GOAL");
    }

    @Override
    public void chooseMusicControls(ArrayList<String> musicControls, int selected) {
        MFLogger.d("LinkFragment", "chooseMusicControls - musicControls.size: " + musicControls.size() + " - musicControlSelected: " + selected);
        PickerDialogFragment dialog = PickerDialogFragment.newInstance(musicControls, selected);
        dialog.setListener(new MusicControlListener());
        // This dialog uses the same tag as the ringtone picker.
        dialog.show(getChildFragmentManager(), "chooseRingtone");
    }

    @Override
    public void showBluetoothErrorScreen() {
        MFLogger.d("LinkFragment", "showBluetoothErrorScreen");
        ErrorDialogHelper.showBluetoothClosedDialog(this);
    }

    @Override
    public void showHIDErrorScreen() {
        MFLogger.d("LinkFragment", "showHIDErrorScreen");
        AlertDialogFragment.Builder builder = new AlertDialogFragment.Builder(R.layout.fragment_error_device_pairing_connect);
        builder.addClickableView(R.id.bt_continue);
        builder.addClickableView(R.id.iv_close);
        builder.show(getChildFragmentManager(), "ERROR_DEVICE_PAIRING_CONNECT");
    }

    @Override
    public void showSetMappingsErrorScreen() {
        MFLogger.d("LinkFragment", "showSetMappingsErrorScreen");
        ErrorDialogHelper.showSetMappingErrorDialog(this);
    }

    @Override
    public void chooseRingtone(ArrayList<Ringtone> ringtones, int selected) {
        MFLogger.d("LinkFragment", "chooseRingtone - ringtones.size: " + ringtones.size() + " - ringtoneSelected: " + selected);
        PickerDialogFragment dialog = PickerDialogFragment.newInstance(ringtones, selected);
        dialog.setListener(new RingtoneListener());
        dialog.show(getChildFragmentManager(), "chooseRingtone");
    }

    @Override
    public void setLinkSwitch(boolean enabled) {
        MFLogger.d("LinkFragment", "setLinkSwitch - enable: " + enabled);
        this.mSwitch.setChecked(enabled);
        // The enabled or disabled alpha comes from a dimension resource, and all four mode
        // sections take the same value so they dim together when linking is off.
        float alpha = ActivityGoalHelper.getDimensionFloat(PortfolioApp.getInstance(), enabled ? R.dimen.link_section_enable_alpha : R.dimen.link_section_disable_alpha);
        this.mRingPhoneSection.setAlpha(alpha);
        this.mControlMusicSection.setAlpha(alpha);
        this.mTakePhotoSection.setAlpha(alpha);
        this.mGoalTrackingSection.setAlpha(alpha);
    }

    @Override
    public void showLoading() {
        if (getActivity() != null) {
            ((BaseConnectedActivity) getActivity()).showLoadingDialogNotCancelable();
        }
    }

    @Override
    public void hideLoading() {
        if (getActivity() != null) {
            ((BaseConnectedActivity) getActivity()).dismissLoadingDialog();
        }
    }

    @Override
    public void setRingtone(String ringtoneName) {
        MFLogger.d("LinkFragment", "setRingtone - ringtoneName: " + ringtoneName);
        this.mRingtone.setText(ringtoneName);
    }

    @Override
    public void updateState(int musicMode) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mDeviceId stays null when the fragment is created without arguments; newInstance always
        // sets it.
        if (getArguments() != null) {
            this.mDeviceId = getArguments().getString("LinkFragment_ARGUMENT_DEVICE_ID");
            MFLogger.d("LinkFragment", "onCreate - mDeviceId: " + this.mDeviceId);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        MFLogger.d("LinkFragment", "onCreateView - R.layout.link_fragment");
        return inflater.inflate(R.layout.link_fragment, container, false);
    }

    @Override
    public void onPause() {
        super.onPause();
        MFLogger.d("LinkFragment", "onPause");
        // The presenter runs only while the fragment is resumed: it starts in onResume and stops
        // in onPause.
        this.presenter.stop();
    }

    @Override
    public void onResume() {
        super.onResume();
        MFLogger.d("LinkFragment", "onResume");
        this.presenter.start();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        MFLogger.d("LinkFragment", "onViewCreated");
        // The views must be bound before the title and switch listener are set, or these fields
        // would still be null.
        ButterKnife.bind(this, view);
        this.mTitle.setText(String.format(getString(R.string.link_activity_title), getString(R.string.brand_name).toUpperCase()));
        this.mSwitch.setOnCheckedChangeListener(this);
    }

    @Override
    public void setPresenter(LinkPresenterContract presenter) {
        MFLogger.d("LinkFragment", "setPresenter");
        this.presenter = presenter;
    }

    @Override
    public void showLinkOnboarding() {
        MFLogger.d("LinkFragment", "showLinkOnboarding");
        // The watch or tracker check decides both the layout and the description string.
        boolean isWatch = DeviceHelper.isWatchDevice(this.mDeviceId);
        AlertDialogFragment.Builder builder = new AlertDialogFragment.Builder(isWatch ? R.layout.onboarding_link_watch_dialog_fragment : R.layout.onboarding_link_tracker_dialog_fragment);
        builder.addClickableView(R.id.iv_close);
        builder.addClickableView(R.id.tv_skip);
        builder.addClickableView(R.id.bt_get_start);
        builder.setText(R.id.tv_title, String.format(ResourceHelper.getString(PortfolioApp.getInstance(), R.string.activity_link_onboarding_one_title), getResources().getString(R.string.brand_name)).toUpperCase());
        builder.setText(R.id.tv_description, String.format(ResourceHelper.getString(PortfolioApp.getInstance(), isWatch ? R.string.activity_link_onboarding_two_content : R.string.activity_link_onboarding_one_content), getResources().getString(R.string.brand_name)));
        builder.show(getChildFragmentManager(), "ONBOARDING_LINK");
    }

    @Override
    public boolean hasDeviceFamily() {
        return true;
    }

    @Override
    public void setDeviceFamily(MFDeviceFamily deviceFamily) {
    }

    @Override
    public void showLinkModeTutorial(String deviceId, LinkMode linkMode) {
        String prefKey;
        boolean isWatch = DeviceHelper.isWatchDevice(this.mDeviceId);
        // Each mode has a watch and a tracker preference key; the tutorial shows only while that
        // key is false, which is also its default when unset. Modes not listed show nothing.
        switch (linkMode) {
            case TAKE_PHOTO:
                if (isWatch) {
                    prefKey = "DO_NOT_SHOW_LINK_ONBOARDING_WATCH_MODE_TAKE_PHOTO";
                } else {
                    prefKey = "DO_NOT_SHOW_LINK_ONBOARDING_TRACKER_MODE_TAKE_PHOTO";
                }
                if (!NotificationPrefs.getBoolean(PortfolioApp.getInstance(), prefKey, false)) {
                    AlertDialogFragment.Builder builder = new AlertDialogFragment.Builder(isWatch ? R.layout.link_onboarding_watch_mode_take_photo : R.layout.link_onboarding_tracker_mode_take_photo);
                    builder.addClickableView(R.id.bt_ok);
                    builder.addSwitch(R.id.sc_do_not_show_message);
                    builder.show(getChildFragmentManager(), "ONBOARDING_LINK_TUTORIAL");
                    return;
                }
                return;
            case CONTROL_MUSIC:
                if (isWatch) {
                    prefKey = "DO_NOT_SHOW_LINK_ONBOARDING_WATCH_MODE_CONTROL_MUSIC";
                } else {
                    prefKey = "DO_NOT_SHOW_LINK_ONBOARDING_TRACKER_MODE_CONTROL_MUSIC";
                }
                if (!NotificationPrefs.getBoolean(PortfolioApp.getInstance(), prefKey, false)) {
                    AlertDialogFragment.Builder builder = new AlertDialogFragment.Builder(isWatch ? R.layout.link_onboarding_watch_mode_control_music : R.layout.link_onboarding_tracker_mode_control_music);
                    builder.addClickableView(R.id.bt_ok);
                    builder.addSwitch(R.id.sc_do_not_show_message);
                    builder.show(getChildFragmentManager(), "ONBOARDING_LINK_TUTORIAL");
                    return;
                }
                return;
            case GOAL_TRACKING:
                if (isWatch) {
                    prefKey = "DO_NOT_SHOW_LINK_ONBOARDING_WATCH_MODE_TRACK_GOAL";
                } else {
                    prefKey = "DO_NOT_SHOW_LINK_ONBOARDING_TRACKER_MODE_TRACK_GOAL";
                }
                if (!NotificationPrefs.getBoolean(PortfolioApp.getInstance(), prefKey, false)) {
                    AlertDialogFragment.Builder builder = new AlertDialogFragment.Builder(isWatch ? R.layout.link_onboarding_watch_mode_track_goal : R.layout.link_onboarding_tracker_mode_track_goal);
                    builder.addClickableView(R.id.bt_ok);
                    builder.addSwitch(R.id.sc_do_not_show_message);
                    builder.show(getChildFragmentManager(), "ONBOARDING_LINK_TUTORIAL");
                    return;
                }
                return;
            case RING_PHONE:
                if (isWatch) {
                    prefKey = "DO_NOT_SHOW_LINK_ONBOARDING_WATCH_MODE_RING_PHONE";
                } else {
                    prefKey = "DO_NOT_SHOW_LINK_ONBOARDING_TRACKER_MODE_RING_PHONE";
                }
                if (!NotificationPrefs.getBoolean(PortfolioApp.getInstance(), prefKey, false)) {
                    AlertDialogFragment.Builder builder = new AlertDialogFragment.Builder(isWatch ? R.layout.link_onboarding_watch_mode_ring_phone : R.layout.link_onboarding_tracker_mode_ring_phone);
                    builder.addClickableView(R.id.bt_ok);
                    builder.addSwitch(R.id.sc_do_not_show_message);
                    builder.show(getChildFragmentManager(), "ONBOARDING_LINK_TUTORIAL");
                    return;
                }
                return;
            default:
                return;
        }
    }

    @Override
    public void onDialogFragmentResult(String tag, int id, Intent intent) {
        int branch;
        // Map the dialog tag to the branch handling it; unknown tags are ignored.
        switch (tag) {
            case "ERROR_SET_MAPPINGS":
                branch = 2;
                break;
            case "LINK_CREATE_GOAL":
                branch = 0;
                break;
            case "ONBOARDING_LINK_TUTORIAL":
                branch = 4;
                break;
            case "ERROR_BLUETOOTH_CLOSED":
                branch = 1;
                break;
            case "ERROR_DEVICE_PAIRING_CONNECT":
                branch = 3;
                break;
            default:
                branch = -1;
                break;
        }
        // The branch codes come from the tag switch above: 0 create goal, 1 Bluetooth off, 2
        // set-mappings error, 3 pairing-connect error, 4 tutorial; -1 (unknown tag) falls through
        // every test and returns.
        if (branch != 0) {
            if (branch != 1) {
                if (branch != 2) {
                    if (branch != 3) {
                        // Only the OK button reports the switch state; closing the tutorial any
                        // other way leaves the do-not-show flag unchanged. The extras map is keyed
                        // by the switch view id, so the id registered with addSwitch must match
                        // the one read here.
                        if (branch == 4 && id == R.id.bt_ok) {
                            HashMap switchResults = (HashMap) intent.getSerializableExtra("EXTRA_SWITCH_RESULTS");
                            boolean doNotShow = ((Boolean) switchResults.get(R.id.sc_do_not_show_message)).booleanValue();
                            this.presenter.setDoNotShowOnboarding(doNotShow);
                        }
                        return;
                    } else if (id == R.id.bt_continue) {
                        MFLogger.d("LinkFragment", "onDialogFragmentResult ERROR_DEVICE_PAIRING_CONNECT - R.id.bt_continue");
                        callNow();
                        return;
                    } else {
                        return;
                    }
                } else if (id == R.id.bt_continue) {
                    MFLogger.d("LinkFragment", "onDialogFragmentResult ERROR_SET_MAPPINGS - R.id.bt_continue");
                    callNow();
                    return;
                } else if (id != R.id.iv_close) {
                    return;
                } else {
                    MFLogger.d("LinkFragment", "onDialogFragmentResult ERROR_SET_MAPPINGS - R.id.iv_close");
                    getActivity().finish();
                    return;
                }
            } else if (id == R.id.bt_settings) {
                MFLogger.d("LinkFragment", "onDialogFragmentResult ERROR_BLUETOOTH_CLOSED - R.id.bt_settings");
                // Request code 888 tags the Bluetooth enable request so its result can be told
                // apart from other activity results.
                startActivityForResult(new Intent("android.bluetooth.adapter.action.REQUEST_ENABLE"), 888);
                return;
            } else {
                return;
            }
        }
        // Both buttons of the create-goal dialog finish the activity; only btn_yes opens goal
        // creation first, passing the user id stored by showCreateGoal.
        if (id == R.id.btn_yes) {
            MFLogger.d("LinkFragment", "onDialogFragmentResult LINK_CREATE_GOAL - R.id.yes");
            GoalAddActivity.start(getContext(), this.mUserId, this.mDeviceId, true);
        }
        getActivity().finish();
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // isPressed() separates a user toggle from a programmatic setChecked in setLinkSwitch, so
        // the presenter is only told about real user changes and does not get a call echoing its
        // own update.
        if (compoundButton.isPressed()) {
            MFLogger.d("LinkFragment", "onCheckedChanged - isChecked: " + isChecked);
            if (isChecked) {
                this.presenter.applyCurrentMappings();
            } else {
                this.presenter.disableLink();
            }
        }
    }

    public final void callNow() {
        MFLogger.d("LinkFragment", "callNow");
        // Locale.US keeps the number formatting in the call URI independent of the device locale.
        startActivity(new Intent("android.intent.action.VIEW", Uri.parse(String.format(Locale.US, ApiConstants.CALL_SUPPORT_URL_FORMAT, AppInfoUtils.getUrlParam(getActivity()), PortfolioApp.getInstance().getSupportCode()))));
    }

    public void onControlMusicSelected() {
        MFLogger.d("LinkFragment", "onControlMusicSelected");
        // A tap on the mode that is already selected is ignored, so the presenter only gets real
        // mode changes. The same rule holds for the other mode handlers.
        if (!this.mControlMusic.isSelected()) {
            this.presenter.applyLinkMode(LinkMode.CONTROL_MUSIC);
        }
    }

    public void onGoalTrackingSelected() {
        MFLogger.d("LinkFragment", "onGoalTrackingSelected");
        if (!this.mGoalTracking.isSelected()) {
            this.presenter.applyLinkMode(LinkMode.GOAL_TRACKING);
        }
    }

    public void onLeftItemSelected() {
        MFLogger.d("LinkFragment", "onLeftItemSelected");
        getActivity().finish();
    }

    public void onRingPhoneNameSelected() {
        MFLogger.d("LinkFragment", "onRingPhoneNameSelected");
        this.presenter.refreshLinkMode();
    }

    public void onRingPhoneSelected() {
        MFLogger.d("LinkFragment", "onRingPhoneSelected");
        if (!this.mRingPhone.isSelected()) {
            this.presenter.applyLinkMode(LinkMode.RING_PHONE);
        }
    }

    public void onTakePhotoSelected() {
        MFLogger.d("LinkFragment", "onTakePhotoSelected");
        if (!this.mTakePhoto.isSelected()) {
            this.presenter.applyLinkMode(LinkMode.TAKE_PHOTO);
        }
    }

    @Override
    public void setLinkMode(LinkMode linkMode) {
        MFLogger.d("LinkFragment", "setLinkMode - linkMode: " + linkMode);
        // Every mode is cleared first so exactly one ends up selected. Any mode not listed in the
        // switch, RING_PHONE included, falls to default and selects ring phone.
        this.mRingPhone.setSelected(false);
        this.mControlMusic.setSelected(false);
        this.mTakePhoto.setSelected(false);
        this.mGoalTracking.setSelected(false);
        // Goal tracking has no holder view, so only its
        // description is shown.
        this.mRingPhoneDescription.setVisibility(View.GONE);
        this.mControlMusicDescription.setVisibility(View.GONE);
        this.mTakePhotoDescription.setVisibility(View.GONE);
        this.mGoalTrackingDescription.setVisibility(View.GONE);
        this.mRingtoneHolder.setVisibility(View.GONE);
        this.mControlMusicHolder.setVisibility(View.GONE);
        this.mTakePhotoHolder.setVisibility(View.GONE);
        switch (linkMode) {
            case CONTROL_MUSIC:
                this.mControlMusic.setSelected(true);
                this.mControlMusicDescription.setVisibility(View.VISIBLE);
                this.mControlMusicHolder.setVisibility(View.VISIBLE);
                break;
            case TAKE_PHOTO:
                this.mTakePhoto.setSelected(true);
                this.mTakePhotoDescription.setVisibility(View.VISIBLE);
                this.mTakePhotoHolder.setVisibility(View.VISIBLE);
                break;
            case GOAL_TRACKING:
                this.mGoalTracking.setSelected(true);
                this.mGoalTrackingDescription.setVisibility(View.VISIBLE);
                break;
            default:
                this.mRingPhone.setSelected(true);
                this.mRingPhoneDescription.setVisibility(View.VISIBLE);
                this.mRingtoneHolder.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Only confirmation acts here; selection and finish are no-ops for music controls.
     */
    public class MusicControlListener implements PickerDialogFragment.Listener {
        public MusicControlListener() {
        }

        @Override
        public void onControlSelected(int position) {
        }

        @Override
        public void onControlFinish() {
        }

        @Override
        public void onControlConfirmed(int position) {
            MFLogger.d("LinkFragment", "onControlConfirmed - position: " + position);
            // Positions 1 and 2 map to codes 102 and 103; anything else to 101.
            int musicMode = 101;
            if (position == 1) {
                musicMode = 102;
            } else if (position == 2) {
                musicMode = 103;
            }
            LinkFragment.getPresenter(LinkFragment.this).onMusicModeSelected(musicMode);
        }
    }

    /**
     * Each selection plays a preview of that ringtone, finishing stops it, and confirming saves
     * the choice.
     */
    public class RingtoneListener implements PickerDialogFragment.Listener {
        public RingtoneListener() {
        }

        @Override
        public void onControlSelected(int position) {
            MFLogger.d("LinkFragment", "onControlSelected - position: " + position);
            LinkFragment.getPresenter(LinkFragment.this).previewRingtone(position);
        }

        @Override
        public void onControlFinish() {
            MFLogger.d("LinkFragment", "onControlFinish");
            LinkFragment.getPresenter(LinkFragment.this).stopPreview();
        }

        @Override
        public void onControlConfirmed(int position) {
            MFLogger.d("LinkFragment", "onControlConfirmed - position: " + position);
            LinkFragment.getPresenter(LinkFragment.this).onRingtoneSelected(position);
        }
    }
}
