package com.solrerio;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.emporioarmani.connected.R;
import com.evlaria.frameworks.buttonservice.enums.MFDeviceFamily;
import com.evlaria.frameworks.buttonservice.utils.DeviceIdentityUtils;
import com.evlaria.frameworks.common.enums.Gesture;
import com.evlaria.frameworks.common.log.MFLogger;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.activity.DashboardActivity;
import com.portfolio.platform.activity.alarm.main.AlarmMainActivity;
import com.portfolio.platform.activity.countdown.CountDownActivity;
import com.portfolio.platform.activity.goal.add.GoalAddActivity;
import com.portfolio.platform.activity.goal.edit.GoalEditActivity;
import com.portfolio.platform.activity.microapp.commute.CommuteActivity;
import com.portfolio.platform.activity.microapp.weather.WeatherActivity;
import com.portfolio.platform.activity.notifications.main.NotificationsMainActivity;
import com.portfolio.platform.activity.secondtimezone.SecondTimeZoneOnboardingActivity;
import com.portfolio.platform.enums.DashboardTab;
import com.portfolio.platform.model.Ringtone;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Screen for picking which feature a button gesture triggers. It hands work to the presenter and
 * routes dialog and activity results back to it.
 */
public class LinkSlimSelectFeatureFragment extends BaseFragment implements ActionMappingView, View.OnClickListener, AlertDialogFragment.DialogResultListener {
    public static final String TAG = LinkSlimSelectFeatureFragment.class.getSimpleName();

    public FeatureAdapter adapter;
    public boolean anotherFeature;
    public ActionMappingPresenterContract presenter;
    public RecyclerView featuresRecyclerView;
    /**
     * Index of the last feature the user applied. It is set only after the Bluetooth check passes.
     */
    public int pendingIndex;
    public TextView titleText;
    public List<FeatureItem> features;

    public static LinkSlimSelectFeatureFragment newInstance() {
        return new LinkSlimSelectFeatureFragment();
    }

    public void onDialogShown(String tag) {
    }

    public void onDialogDismissed() {
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
        View view = layoutInflater.inflate(R.layout.fragment_linkslim_select_feature, container, false);
        ButterKnife.bind(this, view);
        bindViews(view);
        setUpViews();
        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.stop();
    }

    @Override
    public void onResume() {
        super.onResume();
        KeyboardUtils.hideKeyboard(getActivity());
        presenter.start();
    }

    @Override
    public void setPresenter(ActionMappingPresenterContract presenter) {
        this.presenter = presenter;
    }

    /**
     * With another_feature set, this opens the dashboard on the goal tab instead of just closing
     * the activity. It does nothing once the fragment is detached.
     */
    public void finishOrGoToDashboard() {
        if (getActivity() != null) {
            if (this.anotherFeature) {
                DashboardActivity.startWithDashboardTab(getActivity(), DashboardTab.TAB_GOAL);
            } else {
                getActivity().finish();
            }
        }
    }

    /**
     * On success it sets RESULT_OK with a flag the caller can read. On failure it shows a dialog
     * whose buttons come back through onDialogResult under "ERROR_SET_MAPPINGS".
     */
    @Override
    public void onMappingSet(boolean success) {
        // The loading indicator is hidden before the attachment check, so it clears even when the
        // fragment is detached.
        hideLoading();
        if (getActivity() != null) {
            if (success) {
                Intent intent = new Intent();
                intent.putExtra("RESULT_ADD_OR_EDIT_MAPPING_SET_SUCCESSFULLY", true);
                getActivity().setResult(Activity.RESULT_OK, intent);
                finishOrGoToDashboard();
                return;
            }
            AlertDialogFragment.Builder dialogBuilder = new AlertDialogFragment.Builder(R.layout.fragment_error_set_mapping);
            dialogBuilder.addClickableView(R.id.bt_continue);
            dialogBuilder.addClickableView(R.id.iv_close);
            dialogBuilder.show(getChildFragmentManager(), "ERROR_SET_MAPPINGS");
        }
    }

    /**
     * The list is refilled in place, not replaced, because the adapter was built over this same
     * list object. A new list would leave the adapter showing stale items.
     */
    @Override
    public void showFeatureRows(List<FeatureRow> rows) {
        List<FeatureItem> items = new ArrayList<>();
        for (FeatureRow row : rows) {
            items.add(row.first);
            if (row.second != null) {
                items.add(row.second);
            }
        }
        List<FeatureItem> existing = this.features;
        if (existing != null) {
            existing.clear();
        } else {
            this.features = new ArrayList<>();
        }
        this.features.addAll(items);
        // The mapping is pushed again on each refresh so the adapter's marking matches the
        // presenter's current mapping.
        this.adapter.setMapping(this.presenter.getCurrentMapping());
        this.adapter.notifyDataSetChanged();
    }

    @Override
    public void showRingtoneLoadError() {
        AlertDialogFragment.Builder dialogBuilder = new AlertDialogFragment.Builder(R.layout.error_general_dialog_fragment);
        dialogBuilder.addClickableView(R.id.ok);
        dialogBuilder.show(getChildFragmentManager(), "DIALOG_GENERAL_ERROR");
    }

    /**
     * Tracker-family devices get their own warning text. Every other family falls through to the
     * default wording.
     */
    @Override
    public void showNoGoalTracking() {
        MFDeviceFamily deviceFamily = DeviceIdentityUtils.getDeviceFamily(PortfolioApp.getInstance().getActiveDeviceSerial());
        String message;
        switch (deviceFamily) {
            case DEVICE_FAMILY_RMM:
                message = ResourceHelper.getString(PortfolioApp.getInstance(), R.string.customize_option_goal_warning_dialog_description_tracker);
                break;
            default:
                message = ResourceHelper.getString(PortfolioApp.getInstance(), R.string.customize_option_goal_warning_dialog_description);
                break;
        }
        AlertDialogFragment.Builder dialogBuilder = new AlertDialogFragment.Builder(R.layout.customize_option_goal_warning_dialog);
        dialogBuilder.addClickableView(R.id.btn_not_now);
        dialogBuilder.addClickableView(R.id.btn_yes);
        dialogBuilder.setText(R.id.tv_content, message);
        // The tags passed to show() are the keys onDialogResult switches on. Renaming one
        // here means renaming it there too.
        dialogBuilder.show(getChildFragmentManager(), "SET_UP_GOAL");
    }

    @Override
    public void showServiceDisabled() {
        AlertDialogFragment.Builder dialogBuilder = new AlertDialogFragment.Builder(R.layout.customize_option_notification_warning_dialog);
        dialogBuilder.addClickableView(R.id.tv_not_now);
        dialogBuilder.addClickableView(R.id.tv_yes);
        dialogBuilder.show(getChildFragmentManager(), "SET_UP_NOTIFICATION");
    }

    @Override
    public void showNoAlarm() {
        AlertDialogFragment.Builder dialogBuilder = new AlertDialogFragment.Builder(R.layout.set_up_alarm_fragment);
        dialogBuilder.addClickableView(R.id.tv_yes);
        dialogBuilder.addClickableView(R.id.tv_not_now);
        dialogBuilder.show(getChildFragmentManager(), "SET_UP_ALARM");
    }

    @Override
    public void showNoSecondTimezone() {
        AlertDialogFragment.Builder dialogBuilder = new AlertDialogFragment.Builder(R.layout.set_up_second_time_zone_fragment);
        dialogBuilder.addClickableView(R.id.tv_yes);
        dialogBuilder.addClickableView(R.id.tv_not_now);
        dialogBuilder.show(getChildFragmentManager(), "SET_UP_SECOND_TIME_ZONE");
    }

    /**
     * The request codes used by the open* methods (1995 to 2001) must match the cases in
     * onActivityResult.
     */
    @Override
    public void openAlarmScreen(Gesture gesture, String deviceSerial) {
        AlarmMainActivity.start(this, gesture, deviceSerial, 1995);
    }

    @Override
    public void openServiceSettings(Gesture gesture, String deviceSerial) {
        NotificationsMainActivity.launchForResult(this, deviceSerial, 1998);
    }

    @Override
    public void openLinkConfiguration(Gesture gesture, String extraInfo) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("gesture", gesture);
        bundle.putString("extraInfo", extraInfo);
        WeatherActivity.start(this, bundle, 2000);
    }

    @Override
    public void openLinkSelection(Gesture gesture, String extraInfo) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("gesture", gesture);
        bundle.putString("extraInfo", extraInfo);
        CommuteActivity.start(this, bundle, 2001);
    }

    @Override
    public void openGoalTrackingScreen(String userId, String deviceSerial) {
        MFLogger.d(TAG, "startCreateGoalSelectActivity");
        GoalAddActivity.startForResult(this, userId, deviceSerial, true, 1996);
    }

    @Override
    public void showGoalTrackingAlreadyMapped(long goalTrackingId) {
        MFLogger.d(TAG, "startEditGoalSelectActivity");
        Bundle bundle = new Bundle();
        bundle.putLong("GOAL_ID", goalTrackingId);
        GoalEditActivity.startForResult(this, bundle, 1999);
    }

    @Override
    public void openSecondTimezoneScreen(Gesture gesture) {
        startActivityForResult(new Intent(getActivity(), SecondTimeZoneOnboardingActivity.class), 1997);
    }

    @Override
    public void showNoCountdown() {
        openCountdownScreen(this.presenter.getCurrentMapping().getGesture());
    }

    @Override
    public void showCountdownAlreadyMapped(String countDownUri) {
        openCountdownScreen(this.presenter.getCurrentMapping().getGesture());
    }

    @Override
    public void openCountdownScreen(Gesture gesture) {
        startActivity(new Intent(getActivity(), CountDownActivity.class));
    }

    @Override
    public void showLoading() {
        requestActivityUpdate();
    }

    @Override
    public void hideLoading() {
        requestActivityRefresh();
    }

    /**
     * A null list shows nothing. The chosen index is mapped back to a ringtone name through this
     * same list, so its order must match the dialog's.
     */
    @Override
    public void showRingtones(final ArrayList<Ringtone> ringtones, int selected) {
        if (ringtones != null) {
            PickerDialogFragment dialog = PickerDialogFragment.newInstance(ringtones, selected);
            dialog.setListener(new PickerDialogFragment.Listener() {

                @Override
                public void onControlFinish() {
                    LinkSlimSelectFeatureFragment.this.presenter.stopPreview();
                }

                @Override
                public void onControlConfirmed(int position) {
                    LinkSlimSelectFeatureFragment.this.presenter.setRingtoneName(ringtones.get(position).getName());
                }

                @Override
                public void onControlSelected(int position) {
                    LinkSlimSelectFeatureFragment.this.presenter.previewRingtone(position);
                }
            });
            dialog.show(getChildFragmentManager(), "chooseRingtone");
        }
    }

    /**
     * Must run after bindViews, because it uses featuresRecyclerView and titleText.
     */
    public final void setUpViews() {
        this.features = new ArrayList<>();
        this.featuresRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        this.featuresRecyclerView.setHasFixedSize(false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        linearLayoutManager.setAutoMeasureEnabled(true);
        this.featuresRecyclerView.setLayoutManager(linearLayoutManager);
        this.featuresRecyclerView.setNestedScrollingEnabled(false);
        // Features load before the title is set. The title depends only on the mapping's gesture,
        // and gestures without a case leave the layout's default title.
        this.presenter.showDeviceFamily();
        switch (this.presenter.getCurrentMapping().getGesture()) {
            case SAM_BT1_SINGLE_PRESS:
            case SAM_BT1_PRESSED:
                this.titleText.setText(ResourceHelper.getString(getActivity(), R.string.select_slim_title_top));
                break;
            case SAM_BT2_SINGLE_PRESS:
            case SAM_BT2_PRESSED:
                this.titleText.setText(ResourceHelper.getString(getActivity(), R.string.select_slim_title_middle));
                break;
            case SAM_BT3_SINGLE_PRESS:
            case SAM_BT3_PRESSED:
                this.titleText.setText(ResourceHelper.getString(getActivity(), R.string.select_slim_title_bottom));
                break;
            case TRIPLE_PRESS:
                this.titleText.setText(ResourceHelper.getString(getActivity(), R.string.select_slim_title_triple));
                break;
        }
        Bundle arguments = getArguments();
        if (arguments != null) {
            // A missing argument bundle leaves anotherFeature false, so going back just finishes.
            this.anotherFeature = arguments.getBoolean("another_feature");
        }
    }

    public final void bindViews(View view) {
        this.featuresRecyclerView = (RecyclerView) view.findViewById(R.id.rv_features);
        ((ImageView) view.findViewById(R.id.iv_back)).setOnClickListener(this);
        this.titleText = (TextView) view.findViewById(R.id.tv_title);
    }

    /**
     * The first argument is 0 for collapse and 1 for expand, and any other value becomes -1. Only
     * the item at the second argument gets that state; every other item is reset to -1, so at most
     * one item is open.
     */
    public final void updateSelection(int mode, int position) {
        int state = mode != 0 ? mode != 1 ? -1 : 1 : 0;
        int index = 0;
        while (index < this.features.size()) {
            int itemState = index == position ? state : -1;
            List<FeatureItem> items = this.features;
            FeatureItem item = items.get(index);
            item.setState(itemState);
            items.set(index, item);
            index++;
        }
        this.adapter.notifyDataSetChanged();
        // The scroll is posted so it runs after the adapter change has been laid out.
        this.featuresRecyclerView.post(new Runnable() {

            @Override
            public void run() {
                LinkSlimSelectFeatureFragment.this.featuresRecyclerView.smoothScrollToPosition(position);
            }
        });
    }

    /**
     * Builds the adapter over the features field, so that field must already hold the list that
     * showFeatureRows later refills.
     */
    @Override
    public void setDeviceFamily(MFDeviceFamily deviceFamily) {
        this.adapter = new FeatureAdapter(this.features, deviceFamily, new FeatureAdapter.Listener() {

            @Override
            public void onItemCollapse(int position) {
                LinkSlimSelectFeatureFragment.this.updateSelection(0, position);
            }

            @Override
            public void onItemExpand(int position) {
                LinkSlimSelectFeatureFragment.this.updateSelection(1, position);
            }

            @Override
            public void onFeatureSelected(int position, Gesture gesture) {
                // With Bluetooth off, nothing is applied and a dialog offers to enable it. Its
                // result comes back under "ERROR_BLUETOOTH_CLOSED".
                if (!BluetoothUtils2.isBluetoothEnabled()) {
                    ErrorDialogHelper.showBluetoothClosedDialog(LinkSlimSelectFeatureFragment.this);
                    return;
                }
                LinkSlimSelectFeatureFragment.this.pendingIndex = position;
                LinkSlimSelectFeatureFragment.this.presenter.requestSetAction(LinkSlimSelectFeatureFragment.this.pendingIndex);
            }
        }, this.presenter.getCurrentMapping());
        this.featuresRecyclerView.setAdapter(this.adapter);
    }

    /**
     * On RESULT_OK (-1), each request code is turned into the setup id the presenter expects. For
     * example, the alarm request 1995 reports 2005, and goal creation 1996 reports 1000.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1995:
                    this.presenter.setPendingAction(2005);
                    return;
                case 1996:
                    this.presenter.setPendingAction(1000);
                    return;
                case 1997:
                    this.presenter.setPendingAction(2004);
                    return;
                case 1998:
                    this.presenter.setPendingAction(2002);
                    return;
                case 2000:
                    this.presenter.setPendingAction(3001);
                    return;
                case 2001:
                    this.presenter.setPendingAction(3005);
                    return;
                default:
                    super.onActivityResult(requestCode, resultCode, intent);
                    return;
            }
        } else if (requestCode == 1999) {
            finishOrGoToDashboard();
        }
    }

    /**
     * The support URL is formatted with Locale.US so numbers in the app version and serial are not
     * localised.
     */
    public final void dialSupportNumber() {
        MFLogger.d(TAG, "callNow");
        startActivity(new Intent("android.intent.action.VIEW", Uri.parse(String.format(Locale.US, ApiConstants.CALL_SUPPORT_URL_FORMAT, AppInfoUtils.getUrlParam(getActivity()), PortfolioApp.getInstance().getActiveDeviceSerial()))));
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.iv_back) {
            finishOrGoToDashboard();
        }
    }

    /**
     * The dialog tag chooses the branch, and the clicked view id chooses the action. The setup ids
     * 1000, 2002, 2004 and 2005 are the same ones used in onActivityResult for goal, notification,
     * time zone and alarm.
     */
    @Override
    public void onDialogResult(String tag, int viewId, Intent intent) {
        int dialogType;
        switch (tag) {
            case "ERROR_SET_MAPPINGS":
                dialogType = 0;
                break;
            case "ERROR_BLUETOOTH_CLOSED":
                dialogType = 5;
                break;
            case "SET_UP_SECOND_TIME_ZONE":
                dialogType = 3;
                break;
            case "SET_UP_GOAL":
                dialogType = 1;
                break;
            case "SET_UP_NOTIFICATION":
                dialogType = 2;
                break;
            case "SET_UP_ALARM":
                dialogType = 4;
                break;
            default:
                dialogType = -1;
                break;
        }
        if (dialogType != 0) {
            if (dialogType == 1) {
                if (viewId == R.id.btn_not_now) {
                    this.presenter.applyMapping(1000);
                } else if (viewId == R.id.btn_yes) {
                    this.presenter.openActionScreen(1000);
                }
            } else if (dialogType == 2) {
                if (viewId == R.id.tv_not_now) {
                    this.presenter.applyMapping(2002);
                } else if (viewId == R.id.tv_yes) {
                    this.presenter.openActionScreen(2002);
                }
            } else if (dialogType == 3) {
                if (viewId == R.id.tv_not_now) {
                    this.presenter.applyMapping(2004);
                } else if (viewId == R.id.tv_yes) {
                    this.presenter.openActionScreen(2004);
                }
            } else if (dialogType != 4) {
                if (dialogType == 5) {
                    if (viewId == R.id.bt_ok) {
                        MFLogger.d(TAG, "onDialogFragmentResult ERROR_BLUETOOTH_CLOSED - R.id.bt_ok");
                        BluetoothUtils2.requestEnableBluetooth(getActivity());
                    } else if (viewId == R.id.bt_settings) {
                        MFLogger.d(TAG, "onDialogFragmentResult ERROR_BLUETOOTH_CLOSED - R.id.bt_settings");
                        BluetoothUtils2.openBluetoothSettings((Context) getActivity());
                    }
                }
            } else if (viewId == R.id.tv_not_now) {
                this.presenter.applyMapping(2005);
            } else if (viewId == R.id.tv_yes) {
                this.presenter.openActionScreen(2005);
            }
        } else {
            if (viewId == R.id.bt_continue) {
                dialSupportNumber();
            } else if (viewId == R.id.tv_close) {
                MFLogger.d(TAG, "onDialogFragmentResult - ERROR_SET_MAPPINGS=R.id.tv_close");
            }
            // The set-mappings error result also goes through the goal dialog button check
            if (viewId == R.id.btn_not_now) {
                this.presenter.applyMapping(1000);
            } else if (viewId == R.id.btn_yes) {
                this.presenter.openActionScreen(1000);
            }
        }
    }

    public void onGestureSelected(Gesture gesture) {
    }
}
