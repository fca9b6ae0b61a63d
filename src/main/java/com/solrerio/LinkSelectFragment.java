package com.solrerio;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.emporioarmani.connected.R;
import com.evlaria.frameworks.buttonservice.enums.MFDeviceFamily;
import com.evlaria.frameworks.buttonservice.model.Mapping;
import com.evlaria.frameworks.buttonservice.utils.DeviceIdentityUtils;
import com.evlaria.frameworks.common.enums.Gesture;
import com.evlaria.frameworks.common.log.MFLogger;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.activity.alarm.main.AlarmMainActivity;
import com.portfolio.platform.activity.goal.add.GoalAddActivity;
import com.portfolio.platform.activity.goal.edit.GoalEditActivity;
import com.portfolio.platform.activity.notifications.main.NotificationsMainActivity;
import com.portfolio.platform.model.Ringtone;
import com.portfolio.platform.model.link.FeatureLink;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Lists the feature links for one device button. Choices go to the presenter, and dialog and
 * activity results are routed back to it.
 */
public class LinkSelectFragment extends BaseFragment implements LinkSlimEditView, AlertDialogFragment.DialogResultListener {
    public static final String TAG = LinkSelectFragment.class.getSimpleName();
    public LinkSelectAdapter adapter;
    public String deviceAddress;
    public List<FeatureLink> featureLinks = new ArrayList();
    public LinkSlimEditPresenter presenter;
    public TextView titleText;

    public static LinkSelectFragment newInstance() {
        return new LinkSelectFragment();
    }

    @Override
    public void startFeatureForGesture(Gesture gesture, String extraInfo) {
    }

    @Override
    public void editFeatureForGesture(Gesture gesture, String extraInfo) {
    }

    @Override
    public void refreshView() {
    }

    @Override
    public void closeFeatureSetup() {
        FeatureSetupHelper.close(this);
    }

    @Override
    public void openFeatureSetup() {
        FeatureSetupHelper.open(this);
    }

    @Override
    public void finishWithSuccess() {
        Intent intent = new Intent();
        intent.putExtra("RESULT_ADD_OR_EDIT_MAPPING_SET_SUCCESSFULLY", true);
        // RESULT_OK with the extra tells the caller the mapping was saved.
        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().finish();
    }

    @Override
    public void requestGestureMapping(Gesture gesture) {
        // The result returns as request code 1997 and is reported to the presenter as 2004.
        GestureMappingLauncher.launch(this, gesture, 1997);
    }

    /**
     * Marks the mapping as selected and titles the screen by button. Single press and press share
     * a title, and unlisted gestures leave the title unchanged.
     */
    @Override
    public void showMapping(Mapping mapping) {
        this.adapter.setSelectedMapping(mapping);
        this.adapter.notifyDataSetChanged();
        switch (mapping.getGesture()) {
            case SAM_BT1_SINGLE_PRESS:
            case SAM_BT1_PRESSED:
                setTitle(R.string.select_slim_title_top);
                return;
            case SAM_BT2_SINGLE_PRESS:
            case SAM_BT2_PRESSED:
                setTitle(R.string.select_slim_title_middle);
                return;
            case SAM_BT3_SINGLE_PRESS:
            case SAM_BT3_PRESSED:
                setTitle(R.string.select_slim_title_bottom);
                return;
            case TRIPLE_PRESS:
                setTitle(R.string.select_slim_title_triple);
                return;
            default:
                return;
        }
    }

    @Override
    public void showMappings(List<Mapping> mappings) {
        this.adapter.setMappings(mappings);
        this.adapter.notifyDataSetChanged();
    }

    @Override
    public void showRingtonePicker(final ArrayList<Ringtone> ringtones, int selected) {
        PickerDialogFragment dialog = PickerDialogFragment.newInstance(ringtones, selected);
        dialog.setListener(new PickerDialogFragment.Listener() {
            @Override
            public void onControlSelected(int position) {
                LinkSelectFragment.this.presenter.previewRingtone(position);
            }

            @Override
            public void onControlConfirmed(int position) {
                // The dialog reports an index into the same list it was built from, and that index
                // is turned into the ringtone name.
                LinkSelectFragment.this.presenter.onRingtoneSelected(ringtones.get(position).getName());
            }

            @Override
            public void onControlFinish() {
                LinkSelectFragment.this.presenter.stopPreview();
            }
        });
        dialog.show(getChildFragmentManager(), "chooseRingtone");
    }

    @Override
    public void showGoalWarningDialog() {
        AlertDialogFragment.Builder dialogBuilder = new AlertDialogFragment.Builder(R.layout.customize_option_goal_warning_dialog);
        dialogBuilder.addClickableView(R.id.btn_not_now);
        dialogBuilder.addClickableView(R.id.btn_yes);
        // RMM-family devices get the tracker wording of the warning.
        dialogBuilder.setText(R.id.tv_content, ResourceHelper.getString(PortfolioApp.getInstance(), DeviceIdentityUtils.getDeviceFamily(this.deviceAddress) == MFDeviceFamily.DEVICE_FAMILY_RMM ? R.string.customize_option_goal_warning_dialog_description_tracker : R.string.customize_option_goal_warning_dialog_description));
        dialogBuilder.show(getChildFragmentManager(), "SET_UP_GOAL");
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
    public void showNotificationWarningDialog() {
        AlertDialogFragment.Builder dialogBuilder = new AlertDialogFragment.Builder(R.layout.customize_option_notification_warning_dialog);
        dialogBuilder.addClickableView(R.id.tv_not_now);
        dialogBuilder.addClickableView(R.id.tv_yes);
        dialogBuilder.show(getChildFragmentManager(), "SET_UP_NOTIFICATION");
    }

    @Override
    public void showErrorSetMappingDialog() {
        AlertDialogFragment.Builder dialogBuilder = new AlertDialogFragment.Builder(R.layout.fragment_error_set_mapping);
        dialogBuilder.addClickableView(R.id.bt_continue);
        dialogBuilder.addClickableView(R.id.iv_close);
        dialogBuilder.show(getChildFragmentManager(), "ERROR_SET_MAPPINGS");
    }

    @Override
    public void setPresenter(LinkSlimEditPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * The presenter codes 1000, 2002, 2004 and 2005 are the same values onDialogResult passes to
     * skipFeatureSetup for goal, notification, second time zone and alarm.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        MFLogger.d(TAG, "onActivityResult - requestCode=" + requestCode);
        // Request code 1000 is checked before the switch and becomes presenter code 2008.
        if (requestCode == 1000) {
            this.presenter.setPendingIfUnmapped(2008);
            return;
        }
        switch (requestCode) {
            case 1995:
                this.presenter.setPendingIfUnmapped(2005);
                return;
            case 1996:
                this.presenter.setPendingIfUnmapped(1000);
                return;
            case 1997:
                this.presenter.setPendingIfUnmapped(2004);
                return;
            case 1998:
                this.presenter.setPendingIfUnmapped(2002);
                return;
            // A finished goal edit does not notify the presenter. The screen is closed instead.
            case 1999:
                getActivity().onBackPressed();
                return;
            // Other codes, including 888 from requestEnableBluetooth, go to the default handling.
            default:
                super.onActivityResult(requestCode, resultCode, intent);
                return;
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
        return layoutInflater.inflate(R.layout.link_select_fragment, container, false);
    }

    /**
     * The presenter runs only while the fragment is resumed, so setPresenter must be called before
     * onResume.
     */
    @Override
    public void onPause() {
        super.onPause();
        this.presenter.stop();
    }

    @Override
    public void onResume() {
        super.onResume();
        this.presenter.start();
    }

    /**
     * Creates the adapter and title view, so setDeviceAddress, showMapping and showMappings depend
     * on this having run.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.titleText = (TextView) view.findViewById(com.facebook.R.id.title);
        ImageView imageView = (ImageView) view.findViewById(R.id.left_button);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        Drawable drawable = DrawableUtils.getDrawable(getContext(), R.drawable.ea_back);
        // Auto-mirroring flips the back arrow in right-to-left layouts.
        drawable.setAutoMirrored(true);
        imageView.setImageDrawable(drawable);
        this.adapter = new LinkSelectAdapter(this.featureLinks);
        this.adapter.setListener(new LinkSelectAdapter.OnSelectListener() {
            @Override
            public void onSelect(int position) {
                // The adapter was built on this same list, so the index selects the link that is
                // shown.
                FeatureLink featureLink = LinkSelectFragment.this.featureLinks.get(position);
                LinkSelectFragment.this.presenter.handleAction(featureLink.getLinkAction());
            }
        });
        // 1 is LinearLayoutManager.VERTICAL, and the list is not reversed.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), 1, false));
        recyclerView.setAdapter(this.adapter);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LinkSelectFragment.this.getActivity().onBackPressed();
            }
        });
    }

    /**
     * Needs titleText, which is only set in onViewCreated.
     */
    public final void setTitle(int titleResId) {
        this.titleText.setText(ResourceHelper.getString(getContext(), titleResId));
    }

    /**
     * Refills the list in place so the instance held by the adapter stays current.
     */
    @Override
    public void setDeviceAddress(String serial) {
        this.deviceAddress = serial;
        this.featureLinks.clear();
        this.featureLinks.addAll(FeatureLink.getFeatureSlimByDevice(serial));
        this.adapter.notifyDataSetChanged();
    }

    /**
     * Each tag must match the tag passed to show() for that dialog. An unknown tag maps to -1 and
     * is ignored.
     */
    @Override
    public void onDialogResult(String tag, int viewId, Intent intent) {
        int dialogType;
        switch (tag) {
            case "ERROR_SET_MAPPINGS":
                dialogType = 4;
                break;
            case "ERROR_BLUETOOTH_CLOSED":
                dialogType = 5;
                break;
            case "SET_UP_SECOND_TIME_ZONE":
                dialogType = 2;
                break;
            case "SET_UP_GOAL":
                dialogType = 0;
                break;
            case "SET_UP_NOTIFICATION":
                dialogType = 1;
                break;
            case "SET_UP_ALARM":
                dialogType = 3;
                break;
            default:
                dialogType = -1;
                break;
        }
        // Each setup dialog skips its step with the presenter code on "not now" and starts the
        // step on "yes". The goal dialog uses btn_ ids and the others use tv_ ids, matching the
        // clickables each one adds.
        if (dialogType != 0) {
            if (dialogType != 1) {
                if (dialogType != 2) {
                    if (dialogType == 3) {
                        if (viewId == R.id.tv_not_now) {
                            this.presenter.checkMappingAction(2005);
                        } else if (viewId == R.id.tv_yes) {
                            this.presenter.applyGesture();
                        }
                    } else if (dialogType == 4 || dialogType == 5) {
                        if (dialogType == 4) {
                            if (viewId == R.id.bt_continue) {
                                MFLogger.d(TAG, "callNow");
                                // Locale.US keeps the formatting of the support link independent
                                // of the device language.
                                startActivity(new Intent("android.intent.action.VIEW", Uri.parse(String.format(Locale.US, ApiConstants.SUPPORT_URL_FORMAT, new Object[]{AppInfoUtils.getUrlParam(getActivity()), PortfolioApp.getInstance().getActiveDeviceSerial()}))));
                            } else if (viewId == R.id.tv_close) {
                                MFLogger.d(TAG, "onDialogFragmentResult - ERROR_SET_MAPPINGS=R.id.tv_close");
                            }
                        }
                        // The mapping error result also goes through the Bluetooth button checks
                        if (viewId == R.id.bt_ok) {
                            MFLogger.d(TAG, "onDialogFragmentResult ERROR_BLUETOOTH_CLOSED - R.id.bt_ok");
                            requestEnableBluetooth();
                        } else if (viewId == R.id.bt_settings) {
                            MFLogger.d(TAG, "onDialogFragmentResult ERROR_BLUETOOTH_CLOSED - R.id.bt_settings");
                            openBluetoothSettings();
                        }
                    }
                } else if (viewId == R.id.tv_not_now) {
                    this.presenter.checkMappingAction(2004);
                } else if (viewId == R.id.tv_yes) {
                    this.presenter.dispatchGesture();
                }
            } else if (viewId == R.id.tv_not_now) {
                this.presenter.checkMappingAction(2002);
            } else if (viewId == R.id.tv_yes) {
                // The result returns as request code 1998 and is reported as 2002.
                NotificationsMainActivity.launchForResult(this, this.deviceAddress, 1998);
            }
        } else if (viewId == R.id.btn_not_now) {
            this.presenter.checkMappingAction(1000);
        } else if (viewId == R.id.btn_yes) {
            this.presenter.syncUserId();
        }
    }

    public final void requestEnableBluetooth() {
        // 888 is not matched in onActivityResult and reaches the default handling.
        startActivityForResult(new Intent("android.bluetooth.adapter.action.REQUEST_ENABLE"), 888);
    }

    public final void openBluetoothSettings() {
        Intent intent = new Intent();
        intent.setAction("android.settings.BLUETOOTH_SETTINGS");
        startActivity(intent);
    }

    @Override
    public void startAlarmMain(Gesture gesture) {
        // The result returns as 1995 and is reported as 2005.
        AlarmMainActivity.start(this, gesture, this.deviceAddress, 1995);
    }

    @Override
    public void showSecondTimeZoneDialog() {
        AlertDialogFragment.Builder dialogBuilder = new AlertDialogFragment.Builder(R.layout.set_up_second_time_zone_fragment);
        dialogBuilder.addClickableView(R.id.tv_yes);
        dialogBuilder.addClickableView(R.id.tv_not_now);
        dialogBuilder.show(getChildFragmentManager(), "SET_UP_SECOND_TIME_ZONE");
    }

    @Override
    public void showSetUpAlarmDialog() {
        AlertDialogFragment.Builder dialogBuilder = new AlertDialogFragment.Builder(R.layout.set_up_alarm_fragment);
        dialogBuilder.addClickableView(R.id.tv_yes);
        dialogBuilder.addClickableView(R.id.tv_not_now);
        dialogBuilder.show(getChildFragmentManager(), "SET_UP_ALARM");
    }

    @Override
    public void startGoalAdd(String userId) {
        // The result returns as 1996 and is reported as 1000.
        GoalAddActivity.startForResult(this, userId, this.deviceAddress, true, 1996);
    }

    @Override
    public void startGoalEdit(long goalId) {
        MFLogger.d(TAG, "startEditGoalSelectActivity");
        Bundle bundle = new Bundle();
        bundle.putLong("GOAL_ID", goalId);
        // On return, 1999 closes this screen.
        GoalEditActivity.startForResult(this, bundle, 1999);
    }
}
