package com.solrerio;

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

    public void onDialogShown(String str) {
    }

    public void onDialogDismissed() {
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.fragment_linkslim_select_feature, viewGroup, false);
        ButterKnife.bind(this, inflate);
        bindViews(inflate);
        setUpViews();
        return inflate;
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
    public void onMappingSet(boolean z) {
        // The loading indicator is hidden before the attachment check, so it clears even when the
        // fragment is detached.
        hideLoading();
        if (getActivity() != null) {
            if (z) {
                Intent intent = new Intent();
                intent.putExtra("RESULT_ADD_OR_EDIT_MAPPING_SET_SUCCESSFULLY", true);
                getActivity().setResult(-1, intent);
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
        List<FeatureItem> list = new ArrayList<>();
        for (FeatureRow row : rows) {
            list.add(row.first);
            if (row.second != null) {
                list.add(row.second);
            }
        }
        List<FeatureItem> list2 = this.features;
        if (list2 != null) {
            list2.clear();
        } else {
            this.features = new ArrayList<>();
        }
        this.features.addAll(list);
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
        String str;
        switch (deviceFamily) {
            case DEVICE_FAMILY_RMM:
                str = ResourceHelper.getString(PortfolioApp.getInstance(), R.string.customize_option_goal_warning_dialog_description_tracker);
                break;
            default:
                str = ResourceHelper.getString(PortfolioApp.getInstance(), R.string.customize_option_goal_warning_dialog_description);
                break;
        }
        AlertDialogFragment.Builder dialogBuilder = new AlertDialogFragment.Builder(R.layout.customize_option_goal_warning_dialog);
        dialogBuilder.addClickableView(R.id.btn_not_now);
        dialogBuilder.addClickableView(R.id.btn_yes);
        dialogBuilder.setText(R.id.tv_content, str);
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
    public void openAlarmScreen(Gesture gesture, String str) {
        AlarmMainActivity.start(this, gesture, str, 1995);
    }

    @Override
    public void openServiceSettings(Gesture gesture, String str) {
        NotificationsMainActivity.launchForResult(this, str, 1998);
    }

    @Override
    public void openLinkConfiguration(Gesture gesture, String str) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("gesture", gesture);
        bundle.putString("extraInfo", str);
        WeatherActivity.start(this, bundle, 2000);
    }

    @Override
    public void openLinkSelection(Gesture gesture, String str) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("gesture", gesture);
        bundle.putString("extraInfo", str);
        CommuteActivity.start(this, bundle, 2001);
    }

    @Override
    public void openGoalTrackingScreen(String str, String str2) {
        MFLogger.d(TAG, "startCreateGoalSelectActivity");
        GoalAddActivity.startForResult(this, str, str2, true, 1996);
    }

    @Override
    public void showGoalTrackingAlreadyMapped(long j) {
        MFLogger.d(TAG, "startEditGoalSelectActivity");
        Bundle bundle = new Bundle();
        bundle.putLong("GOAL_ID", j);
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
    public void showRingtones(final ArrayList<Ringtone> arrayList, int i) {
        if (arrayList != null) {
            PickerDialogFragment dialog = PickerDialogFragment.newInstance(arrayList, i);
            dialog.setListener(new PickerDialogFragment.Listener() {

                @Override
                public void onControlFinish() {
                    LinkSlimSelectFeatureFragment.this.presenter.stopPreview();
                }

                @Override
                public void onControlConfirmed(int i) {
                    LinkSlimSelectFeatureFragment.this.presenter.setRingtoneName(arrayList.get(i).getName());
                }

                @Override
                public void onControlSelected(int i) {
                    LinkSlimSelectFeatureFragment.this.presenter.previewRingtone(i);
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
        linearLayoutManager.setOrientation(1);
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
    public final void updateSelection(int i, int i2) {
        int i3 = i != 0 ? i != 1 ? -1 : 1 : 0;
        int i4 = 0;
        while (i4 < this.features.size()) {
            int i5 = i4 == i2 ? i3 : -1;
            List<FeatureItem> list = this.features;
            FeatureItem item = list.get(i4);
            item.setState(i5);
            list.set(i4, item);
            i4++;
        }
        this.adapter.notifyDataSetChanged();
        // The scroll is posted so it runs after the adapter change has been laid out.
        this.featuresRecyclerView.post(new Runnable() {

            @Override
            public void run() {
                LinkSlimSelectFeatureFragment.this.featuresRecyclerView.smoothScrollToPosition(i2);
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
            public void onItemCollapse(int i) {
                LinkSlimSelectFeatureFragment.this.updateSelection(0, i);
            }

            @Override
            public void onItemExpand(int i) {
                LinkSlimSelectFeatureFragment.this.updateSelection(1, i);
            }

            @Override
            public void onFeatureSelected(int i, Gesture gesture) {
                // With Bluetooth off, nothing is applied and a dialog offers to enable it. Its
                // result comes back under "ERROR_BLUETOOTH_CLOSED".
                if (!BluetoothUtils2.isBluetoothEnabled()) {
                    ErrorDialogHelper.showBluetoothClosedDialog(LinkSlimSelectFeatureFragment.this);
                    return;
                }
                LinkSlimSelectFeatureFragment.this.pendingIndex = i;
                LinkSlimSelectFeatureFragment linkSlimSelectFeatureFragment = LinkSlimSelectFeatureFragment.this;
                linkSlimSelectFeatureFragment.presenter.requestSetAction(linkSlimSelectFeatureFragment.pendingIndex);
            }
        }, this.presenter.getCurrentMapping());
        this.featuresRecyclerView.setAdapter(this.adapter);
    }

    /**
     * On RESULT_OK (-1), each request code is turned into the setup id the presenter expects. For
     * example, the alarm request 1995 reports 2005, and goal creation 1996 reports 1000.
     */
    @Override
    public void onActivityResult(int i, int i2, Intent intent) {
        if (i2 == -1) {
            switch (i) {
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
                    super.onActivityResult(i, i2, intent);
                    return;
            }
        } else if (i == 1999) {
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
    public void onDialogResult(String str, int i, Intent intent) {
        int c;
        switch (str) {
            case "ERROR_SET_MAPPINGS":
                c = 0;
                break;
            case "ERROR_BLUETOOTH_CLOSED":
                c = 5;
                break;
            case "SET_UP_SECOND_TIME_ZONE":
                c = 3;
                break;
            case "SET_UP_GOAL":
                c = 1;
                break;
            case "SET_UP_NOTIFICATION":
                c = 2;
                break;
            case "SET_UP_ALARM":
                c = 4;
                break;
            default:
                c = -1;
                break;
        }
        if (c != 0) {
            if (c == 1) {
                if (i == R.id.btn_not_now) {
                    this.presenter.applyMapping(1000);
                } else if (i == R.id.btn_yes) {
                    this.presenter.openActionScreen(1000);
                }
            } else if (c == 2) {
                if (i == R.id.tv_not_now) {
                    this.presenter.applyMapping(2002);
                } else if (i == R.id.tv_yes) {
                    this.presenter.openActionScreen(2002);
                }
            } else if (c == 3) {
                if (i == R.id.tv_not_now) {
                    this.presenter.applyMapping(2004);
                } else if (i == R.id.tv_yes) {
                    this.presenter.openActionScreen(2004);
                }
            } else if (c != 4) {
                if (c == 5) {
                    if (i == R.id.bt_ok) {
                        MFLogger.d(TAG, "onDialogFragmentResult ERROR_BLUETOOTH_CLOSED - R.id.bt_ok");
                        BluetoothUtils2.requestEnableBluetooth(getActivity());
                    } else if (i == R.id.bt_settings) {
                        MFLogger.d(TAG, "onDialogFragmentResult ERROR_BLUETOOTH_CLOSED - R.id.bt_settings");
                        BluetoothUtils2.openBluetoothSettings((Context) getActivity());
                    }
                }
            } else if (i == R.id.tv_not_now) {
                this.presenter.applyMapping(2005);
            } else if (i == R.id.tv_yes) {
                this.presenter.openActionScreen(2005);
            }
        } else {
            if (i == R.id.bt_continue) {
                dialSupportNumber();
            } else if (i == R.id.tv_close) {
                MFLogger.d(TAG, "onDialogFragmentResult - ERROR_SET_MAPPINGS=R.id.tv_close");
            }
            // The set-mappings error result also goes through the goal dialog button check
            if (i == R.id.btn_not_now) {
                this.presenter.applyMapping(1000);
            } else if (i == R.id.btn_yes) {
                this.presenter.openActionScreen(1000);
            }
        }
    }

    public void onGestureSelected(Gesture gesture) {
    }
}
