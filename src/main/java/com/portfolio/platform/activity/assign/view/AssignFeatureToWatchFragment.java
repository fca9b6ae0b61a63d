package com.portfolio.platform.activity.assign.view;

import android.app.Activity;
import com.solrerio.ResourceHelper;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.emporioarmani.connected.R;
import com.solrerio.AssignFeatureView;
import com.solrerio.BaseFragment2;
import com.solrerio.ButtonMappingView;
import com.solrerio.BluetoothUtils2;
import android.support.v4.content.ContextCompat;
import com.solrerio.DeviceFeaturesSupportActivity;
import com.solrerio.DeviceLinkHelper;
import com.solrerio.AlertDialogFragment;
import com.solrerio.ErrorDialogHelper;
import android.support.v4.app.FragmentActivity;
import com.solrerio.BaseConnectedActivity;
import com.solrerio.PreferenceUtils;
import com.solrerio.ToggleState;
import com.solrerio.ApiConstants;
import com.solrerio.AppInfoUtils;
import com.evlaria.frameworks.buttonservice.enums.MFDeviceFamily;
import com.evlaria.frameworks.buttonservice.model.Mapping;
import com.evlaria.frameworks.common.enums.Gesture;
import com.evlaria.frameworks.common.log.MFLogger;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.enums.FossilBrand;
import com.portfolio.platform.model.link.FavoriteMappingSet;
import com.portfolio.platform.model.link.FeatureLink;
import com.portfolio.platform.view.ButtonFeatureView;
import com.portfolio.platform.view.RTLImageView;

import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public class AssignFeatureToWatchFragment extends BaseFragment2
        implements AssignFeatureView, ButtonFeatureView.ActionListener, View.OnClickListener,
        AlertDialogFragment.DialogListener {
    public static final String TAG = AssignFeatureToWatchFragment.class.getSimpleName();

    public ButtonFeatureView btnBottomButton;

    public View btnClose;

    public View btnHelp;

    public ButtonFeatureView btnMiddleButton;

    public ButtonFeatureView btnTopButton;

    public RTLImageView ivDevice;
    public int linkFeature;

    public RelativeLayout rlMappingWatch;
    public List<Mapping> mappings;
    public TextView tvDefaultSetup;

    public static AssignFeatureToWatchFragment newInstance(int featureLink) {
        Bundle bundle = new Bundle();
        bundle.putInt("LINK_FEATURE", featureLink);
        AssignFeatureToWatchFragment fragment = new AssignFeatureToWatchFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    public ButtonMappingView presenter;

    @Override
    public void hideLoading() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            if ((activity instanceof BaseConnectedActivity)) {
                ((BaseConnectedActivity) activity).dismissLoadingDialog();
            }
        }
    }

    @Override
    public void onFinishRequested() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            if ((activity instanceof BaseConnectedActivity)) {
                ((BaseConnectedActivity) activity).showLoadingDialogNotCancelable();
            }
        }
    }

    @Override
    public void onSetSecondTimeZone2(boolean success, Gesture gesture) {
        MFLogger.d(TAG, "onSetSecondTimeZone() called with: success = [" + success + "]");
        if (success) {
            PreferenceUtils.setSecondTimezoneEnabled(PortfolioApp.getInstance(), true);
            Intent intent = new Intent();
            intent.putExtra("key_gesture", gesture.getValue());
            // On success the
            // caller gets the gesture under "key_gesture". This calls getActivity without a null
            // check, so it needs the fragment to be attached.
            getActivity().setResult(Activity.RESULT_OK, intent);
        } else {
            getActivity().setResult(Activity.RESULT_CANCELED);
        }
        getActivity().finish();
    }

    @Override
    public void onSetCountDown2(boolean success, Gesture gesture) {
        MFLogger.d(TAG, "onSetCountDown() called with: success = [" + success + "]");
        if (success) {
            Intent intent = new Intent();
            intent.putExtra("key_gesture", gesture.getValue());
            getActivity().setResult(Activity.RESULT_OK, intent);
        } else {
            getActivity().setResult(Activity.RESULT_CANCELED);
        }
        getActivity().finish();
    }

    @Override
    public void onSetMappingsError() {
        // The tag must stay "ERROR_SET_MAPPINGS" so onDialogFragmentResult can route this dialog's
        // clicks.
        AlertDialogFragment.Builder builder = new AlertDialogFragment.Builder(R.layout.fragment_error_set_mapping);
        builder.addClickableView(R.id.bt_continue);
        builder.addClickableView(R.id.iv_close);
        builder.show(getChildFragmentManager(), "ERROR_SET_MAPPINGS");
    }

    public void showSetMappingsErrorDialog() {
        AlertDialogFragment.Builder builder = new AlertDialogFragment.Builder(R.layout.fragment_error_set_mapping);
        builder.addClickableView(R.id.bt_continue);
        builder.addClickableView(R.id.iv_close);
        builder.show(getChildFragmentManager(), "ERROR_SET_MAPPINGS");
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // The close button acts as back, and the help button opens the feature support screen.
        // Both are ignored when the fragment is detached.
        if (id != R.id.btn_close) {
            if ((id == R.id.btn_help) && (getActivity() != null)) {
                DeviceFeaturesSupportActivity.launchFromMyDevices(view.getContext(), true);
            }
        } else if (getActivity() != null) {
            getActivity().onBackPressed();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_second_time_zone_assign, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onPause() {
        // The presenter is told about the status and stopped before the event receiver is dropped.
        // Calls to onStatusChanged and onFailed pair up across onPause and onResume.
        presenter.onStatusChanged(linkFeature);
        presenter.stop();
        // Unregistering may throw if no receiver was registered, for example when registration
        // failed in onResume. The exception is logged and ignored, so super.onPause still runs.
        try {
            PortfolioApp.unregisterEventReceiver(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        // super.onResume runs first so the fragment is fully resumed before the presenter starts
        // and can push updates to the view.
        super.onResume();
        presenter.start();
        presenter.onFailed(linkFeature);
        try {
            PortfolioApp.registerEventReceiver(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A fragment not built through newInstance has no arguments, and this line would then
        // throw.
        linkFeature = getArguments().getInt("LINK_FEATURE");
        // For this brand, all three buttons show the edit text view in place of the edit icon.
        if (PortfolioApp.getInstance().getBrand() == FossilBrand.TB) {
            btnTopButton.setIvEditVisible(false);
            btnMiddleButton.setIvEditVisible(false);
            btnBottomButton.setIvEditVisible(false);
            btnTopButton.setVisibleEditTextView(true);
            btnMiddleButton.setVisibleEditTextView(true);
            btnBottomButton.setVisibleEditTextView(true);
        }
        // Listeners are attached only once the bound views exist.
        setupListeners();
    }

    public final void openSupportUrl() {
        MFLogger.d(TAG, "callNow");
        // The format arguments are the app info followed by the support parameter, formatted with
        // Locale.US.
        startActivity(new Intent("android.intent.action.VIEW",
                Uri.parse(String.format(Locale.US, ApiConstants.SUPPORT_URL_FORMAT,
                        AppInfoUtils.getUrlParam(getActivity()), PortfolioApp.getInstance().getSupportUrlParameter()))));
    }

    public final void setupListeners() {
        btnTopButton.setListener(this);
        btnMiddleButton.setListener(this);
        btnBottomButton.setListener(this);
        btnClose.setOnClickListener(this);
        btnHelp.setOnClickListener(this);
    }

    @Override
    public void onSetGoalTracking2(boolean success) {
        MFLogger.d(TAG, "onSetGoalTracking() called with: success = [" + success + "]");
        if (success) {
            // A ToggleState(true) event is posted before finishing. On failure the activity stays
            // open and shows the error dialog.
            PortfolioApp.postEvent(new ToggleState(true));
            getActivity().setResult(Activity.RESULT_OK);
            getActivity().finish();
        } else {
            onSetMappingsError();
        }
    }

    @Override
    public void showGeneralErrorDialog() {
        AlertDialogFragment.Builder builder = new AlertDialogFragment.Builder(R.layout.error_general_dialog_fragment);
        builder.addClickableView(R.id.ok);
        builder.show(getChildFragmentManager(), TAG);
    }

    @Override
    public void updateMappingSet(FavoriteMappingSet favoriteMappingSet, MFDeviceFamily deviceFamily) {
        List<Mapping> mappingList = mappings = favoriteMappingSet.getMappingList();
        // Button rows are filled only for hybrid families. For other families, rlMappingWatch
        // keeps its layout visibility and the buttons are left as they were.
        if (MFDeviceFamily.isHybridSmartWatchFamily(deviceFamily)) {
            rlMappingWatch.setVisibility(View.VISIBLE);

            Iterator<Mapping> iterator = mappingList.iterator();
            while (iterator.hasNext()) {
                Mapping mapping = iterator.next();
                // Non-button gestures are skipped. If two mappings target the same button, the
                // later one in the list overwrites the earlier.
                if (DeviceLinkHelper.isButtonGesture(mapping.getGesture())) {
                    if (DeviceLinkHelper.isSamBt1Gesture(mapping.getGesture())) {
                        bindFeatureButton(btnTopButton, deviceFamily, mapping);
                        btnTopButton.setPosition(ResourceHelper.getString(PortfolioApp.getInstance(), R.string.top));
                    } else if (DeviceLinkHelper.isSamBt2Gesture(mapping.getGesture())) {
                        bindFeatureButton(btnMiddleButton, deviceFamily, mapping);
                        btnMiddleButton.setPosition(ResourceHelper.getString(PortfolioApp.getInstance(), R.string.middle));
                    } else if (DeviceLinkHelper.isSamBt3Gesture(mapping.getGesture())) {
                        bindFeatureButton(btnBottomButton, deviceFamily, mapping);
                        btnBottomButton.setPosition(ResourceHelper.getString(PortfolioApp.getInstance(), R.string.bottom));
                    }
                }
            }
        }

        // These two brands keep the label text from the layout, though the size rule below still
        // applies to them.
        if ((PortfolioApp.getInstance().getBrand() != FossilBrand.EA)
                && (PortfolioApp.getInstance().getBrand() != FossilBrand.DK)) {
            if (favoriteMappingSet.getType() == FavoriteMappingSet.MappingSetType.USER_NOT_SAVED) {
                ResourceHelper.setText(tvDefaultSetup, R.string.customized);
            } else if (favoriteMappingSet.getType() == FavoriteMappingSet.MappingSetType.DEFAULT) {
                if (!TextUtils.isEmpty(favoriteMappingSet.getLocalizedName())) {
                    tvDefaultSetup.setText(favoriteMappingSet.getLocalizedName());
                } else {
                    ResourceHelper.setText(tvDefaultSetup, R.string.default_setup);
                }
            } else if (favoriteMappingSet.getType() == FavoriteMappingSet.MappingSetType.FEATURE) {
                // A FEATURE set uses the localized name with no fallback, unlike DEFAULT.
                tvDefaultSetup.setText(favoriteMappingSet.getLocalizedName());
            } else {
                tvDefaultSetup.setText(favoriteMappingSet.getName());
            }
        }
        // Labels longer than 50 characters drop to 14sp. A 51-character name shrinks, while one of
        // exactly 50 stays at 16sp.
        if (tvDefaultSetup.getText().toString().length() > 50) {
            tvDefaultSetup.setTextSize(14.0F);
        } else {
            tvDefaultSetup.setTextSize(16.0F);
        }
    }

    @Override
    public void showDeviceImage(MFDeviceFamily family) {
        // The tag marks that the image has already been set, so later calls keep the first image
        // even if the family changes.
        if (ivDevice.getTag() == null) {
            ivDevice.setTag(true);
            if (family == MFDeviceFamily.DEVICE_FAMILY_RMM) {
                ivDevice.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.icon_slim_tracker_device_image));
            } else {
                ivDevice.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.icon_slim_watch_device_image));
            }
        }
    }

    public final void bindFeatureButton(ButtonFeatureView view, MFDeviceFamily family, Mapping mapping) {
        // When no feature link matches the action, the name, icon and description stay as they
        // were. The action label, mapping and gesture below are still updated.
        FeatureLink link = FeatureLink.getFeatureLinkByAction(family, mapping.getAction());
        if (link != null) {
            view.setName(link.getName());
            view.setIcon(link.getImageActive());
            view.setDescription(link.getDescription());
            view.setLocked(false);
            // Locked and toggle links hide the main icon and show the sub icon. LOCKED reuses the
            // active image, while TOGGLE uses the thumb.
            if (link == FeatureLink.LOCKED) {
                view.setVisibilityIcon(View.GONE);
                view.setSubIcon(link.getImageActive());
                view.setVisibilitySubIconTemp(View.GONE);
            } else if (link == FeatureLink.TOGGLE) {
                view.setVisibilityIcon(View.GONE);
                view.setVisibilitySubIconTemp(View.GONE);
                view.setSubIcon(link.getThumb());
            } else {
                view.setIcon(link.getImageActive());
                view.setSubIcon(0);
                view.setVisibilityIcon(View.VISIBLE);

                FossilBrand fossilBrand = PortfolioApp.getInstance().getBrand();
                if ((fossilBrand == FossilBrand.SKAGEN)
                        || (fossilBrand == FossilBrand.MICHAELKORS)
                        || (fossilBrand == FossilBrand.TB)
                        || (fossilBrand == FossilBrand.EA)) {
                    // For these brands the temporary sub icon is INVISIBLE rather than GONE, so it
                    // still takes up layout space.
                    view.setVisibilitySubIconTemp(View.INVISIBLE);
                } else {
                    view.setVisibilitySubIconTemp(View.GONE);
                }
            }
        }
        view.setActionButtonName(ResourceHelper.getString(getContext(), R.string.set));
        view.setMapping(mapping);
        view.setVisibility(View.VISIBLE);
        view.setGesture(mapping.getGesture());
    }

    public void showConfirmDialog2(String from, Mapping to, Gesture gesture, String name) {
        Log.d(TAG, "showConfirmDialog() called with: position = [" + from + "], mapping = [" + to + "], gesture = ["
                + gesture + "], featureName = [" + name + "]");
        // The dialog text depends on the feature being linked
        String descriptionFormat = "";
        // The description string is picked by linkFeature. For a value outside these four, descriptionFormat
        // stays empty, and the dialog shows an empty description.
        if (linkFeature == 2004) {
            descriptionFormat = ResourceHelper.getString(getContext(), R.string.confirm_change_to_second_time_zone_feature_dialog_description);
        } else if (linkFeature == 1000) {
            descriptionFormat = ResourceHelper.getString(getContext(), R.string.confirm_change_to_goal_tracking_feature_dialog_description);
        } else if (linkFeature == 2005) {
            descriptionFormat = ResourceHelper.getString(getContext(), R.string.confirm_change_to_alarm_feature_dialog_description);
        } else if (linkFeature == 2008) {
            descriptionFormat = ResourceHelper.getString(getContext(), R.string.confirm_change_to_countdown_feature_dialog_description);
        }
        Bundle bundle = new Bundle();
        bundle.putParcelable("MAPPING_SELECTED", to);
        bundle.putInt("GESTURE_SELECTED", gesture.getValue());
        AlertDialogFragment.Builder builder =
                new AlertDialogFragment.Builder(R.layout.confirm_change_to_other_link_feature_dialog);
        // The format string takes the button position first and the feature name second. The name
        // is lowercased with the default locale.
        builder.setText(R.id.tv_description, String.format(descriptionFormat, new Object[] {
                from, name.toLowerCase()
        }));
        builder.addClickableView(R.id.tv_not_now);
        builder.addClickableView(R.id.tv_yes);
        // Only this brand opens the dialog through the options variant, with both extra arguments
        // set to zero.
        if (PortfolioApp.getInstance().getBrand() == FossilBrand.MICHAELKORS) {
            builder.show(getChildFragmentManager(), "CONFIRM_CHANGE_TO_OTHER_FEATURE", bundle, 0, 0);
        } else {
            builder.show(getChildFragmentManager(), "CONFIRM_CHANGE_TO_OTHER_FEATURE", bundle);
        }
    }

    @Override
    public void onSetAlarm2(boolean success, Gesture gesture) {
        MFLogger.d(TAG, "onSetAlarm() called with: success = [" + success + "]");
        if (success) {
            Intent intent = new Intent();
            intent.putExtra("key_gesture", gesture.getValue());
            getActivity().setResult(Activity.RESULT_OK, intent);
        } else {
            getActivity().setResult(Activity.RESULT_CANCELED);
        }
        getActivity().finish();
    }

    @Override
    public void setPresenter(ButtonMappingView presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onAction(boolean isHybrid, String from, Mapping mapping, Gesture gesture, String name) {
        // Nothing is done once the fragment is detached from its activity.
        if (getActivity() != null) {
            // The Bluetooth check comes first. That dialog's buttons are handled under
            // "ERROR_BLUETOOTH_CLOSED" in onDialogFragmentResult.
            if (!BluetoothUtils2.isBluetoothEnabled()) {
                ErrorDialogHelper.showBluetoothClosedDialog(this);
                return;
            }
            // A hybrid button goes straight to the set-mappings error dialog, and only a
            // non-hybrid one asks for confirmation.
            if (!isHybrid) {
                showConfirmDialog2(from, mapping, gesture, name);
            } else {
                showSetMappingsErrorDialog();
            }
        }
    }

    @Override
    public void onDialogFragmentResult(String tag, int result, Intent data) {
        switch (tag) {
            case "CONFIRM_CHANGE_TO_OTHER_FEATURE":
                // Only the "yes" button acts; "not now" and any other result leave the mappings
                // untouched.
                if (result == R.id.tv_yes) {
                    // Each link feature calls a different presenter method, and the branch values
                    // must match those in showConfirmDialog2. Any other linkFeature value does
                    // nothing here.
                    if (linkFeature == 2004) {
                        // The gesture and mapping come back from the bundle set in
                        // showConfirmDialog2. A missing gesture extra falls back to Gesture.NONE,
                        // and mappings is passed as the field holds it.
                        presenter.onMappingUpdated(Gesture
                                        .fromInt(data.getIntExtra("GESTURE_SELECTED", Gesture.NONE.getValue())),
                                data.getParcelableExtra("MAPPING_SELECTED"), mappings);
                    } else if (linkFeature == 1000) {
                        presenter.onMappingDeleted(Gesture
                                        .fromInt(data.getIntExtra("GESTURE_SELECTED", Gesture.NONE.getValue())),
                                data.getParcelableExtra("MAPPING_SELECTED"), mappings);
                    } else if (linkFeature == 2005) {
                        presenter.onMappingAdded(Gesture
                                        .fromInt(data.getIntExtra("GESTURE_SELECTED", Gesture.NONE.getValue())),
                                data.getParcelableExtra("MAPPING_SELECTED"), mappings);
                    } else if (linkFeature == 2008) {
                        presenter.onMappingSet(Gesture
                                        .fromInt(data.getIntExtra("GESTURE_SELECTED", Gesture.NONE.getValue())),
                                data.getParcelableExtra("MAPPING_SELECTED"), mappings);
                    }
                }
                break;
            case "ERROR_SET_MAPPINGS":
                if (result == R.id.bt_continue) {
                    MFLogger.d(TAG, "onDialogFragmentResult ERROR_SET_MAPPINGS - R.id.bt_continue");
                    openSupportUrl();
                } else if (result == R.id.tv_close) {
                    MFLogger.d(TAG, "onDialogFragmentResult ERROR_SET_MAPPINGS - R.id.tv_close");
                }
                break;
            case "ERROR_BLUETOOTH_CLOSED":
                if (result == R.id.bt_ok) {
                    MFLogger.d(TAG, "onDialogFragmentResult ERROR_BLUETOOTH_CLOSED - R.id.bt_ok");
                    BluetoothUtils2.enableBluetooth(getActivity());
                } else if (result == R.id.bt_settings) {
                    MFLogger.d(TAG, "onDialogFragmentResult ERROR_BLUETOOTH_CLOSED - R.id.bt_settings");
                    BluetoothUtils2.openBluetoothSettings((Context) getActivity());
                }
                break;
        }
    }
}
