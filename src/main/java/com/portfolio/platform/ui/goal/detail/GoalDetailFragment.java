package com.portfolio.platform.ui.goal.detail;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.emporioarmani.connected.R;
import com.solrerio.AppInfoUtils;
import com.solrerio.ApiConstants;
import com.solrerio.AlertDialogFragment;
import com.solrerio.BaseFragment2;
import com.solrerio.ErrorDialogHelper;
import android.support.v4.app.FragmentTransaction;
import com.solrerio.GoalDetailContract;
import com.solrerio.GoalTrackingView;
import com.solrerio.ResourceHelper;
import com.solrerio.WeeklyGoalChartFragment;
import com.solrerio.wearables.fsl.goaltracking.Frequency;
import com.solrerio.wearables.fsl.goaltracking.GoalTracking;
import com.solrerio.Preconditions2;
import com.evlaria.frameworks.buttonservice.model.LinkMode;
import com.evlaria.frameworks.common.log.MFLogger;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.activity.DashboardActivity;
import com.portfolio.platform.enums.DashboardTab;
import com.portfolio.platform.enums.FossilBrand;
import com.portfolio.platform.fragment.goal.MonthViewHistoryGoalFragment;
import com.portfolio.platform.helper.DeviceHelper;

import java.util.Locale;

/**
 * Goal detail screen. It shows the goal's history chart, handles delete and resume, shows the
 * switch-to-goal-tracking prompt and shows error dialogs. Each dialog is told apart in
 * onDialogFragmentResult by the tag it was shown with.
 */
public class GoalDetailFragment extends BaseFragment2 implements GoalTrackingView, AlertDialogFragment.DialogListener {
    public static final String TAG = GoalDetailFragment.class.getName();
    public Unbinder unbinder;
    public GoalDetailContract presenter;

    public static GoalDetailFragment newInstance() {
        return new GoalDetailFragment();
    }

    @Override
    public void showError() {
        ErrorDialogHelper.showBluetoothClosedDialog(this);
    }

    @Override
    public void showSuccess() {
        MFLogger.d(TAG, "showErrorSetMapping");
        ErrorDialogHelper.showSetMappingErrorDialog(this);
    }

    @Override
    public void onSyncComplete() {
        MFLogger.d(TAG, "startDashboard");
        // After sync, the dashboard is opened on the goal tab.
        DashboardActivity.startWithDashboardTab(this.getActivity(), DashboardTab.TAB_GOAL);
    }

    public void onBackImageClick() {
        MFLogger.d(TAG, "onBackImageClick");
        this.getActivity().onBackPressed();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        MFLogger.d(TAG, "onCreateView - R.layout.fragment_past_goal_detail");
        return inflater.inflate(R.layout.fragment_past_goal_detail, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        MFLogger.d(TAG, "onDestroyView");
        // Binding happens in onViewCreated and is released here. unbind throws if it is reached
        // again without a new bind.
        unbinder.unbind();
    }

    public void onGoalDeleteButtonClick() {
        MFLogger.d(TAG, "onGoalDeleteButtonClick");
        AlertDialogFragment.Builder builder = new AlertDialogFragment.Builder(R.layout.delete_goal_dialog_fragment);
        builder.addClickableView(R.id.btn_cancel);
        builder.addClickableView(R.id.btn_delete_goal);
        // The tag "GOAL_DELETE" must match the case in onDialogFragmentResult. Only
        // btn_delete_goal leads to deletion.
        builder.show(this.getChildFragmentManager(), "GOAL_DELETE");
    }

    public void onGoalResumeClick() {
        MFLogger.d(TAG, "onGoalResumeClick");
        presenter.resumeGoal();
    }

    @Override
    public void onPause() {
        super.onPause();
        MFLogger.d(TAG, "onPause");
        // stop and start follow pause and resume. The presenter must already be set by the time
        // onResume runs.
        presenter.stop();
    }

    @Override
    public void onResume() {
        super.onResume();
        MFLogger.d(TAG, "onResume");
        presenter.start();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        MFLogger.d(TAG, "onViewCreated");
        unbinder = ButterKnife.bind(this, view);
    }

    public final void callSupport() {
        MFLogger.d(TAG, "callNow");
        // Locale.US keeps the formatted URI independent of the device locale. The format gets the
        // support number first, then the active device serial.
        this.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(String.format(Locale.US, ApiConstants.CALL_SUPPORT_URL_FORMAT, new Object[]{AppInfoUtils.getUrlParam(this.getActivity()), PortfolioApp.getInstance().getActiveDeviceSerial()}))));
    }

    public final void requestBluetoothEnable() {
        // Both Bluetooth request methods use request code 888, which the override below checks.
        this.startActivityForResult(new Intent("android.bluetooth.adapter.action.REQUEST_ENABLE"), 888);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        super.startActivityForResult(intent, requestCode);
        // 888 is the Bluetooth enable request
        if (requestCode == 888) {
            // Launching the enable request marks the presenter's Bluetooth dialog as no longer
            // shown.
            presenter.setBluetoothDialogShown(false);
        }

    }

    public final void requestBluetoothEnableFromSettings() {
        this.startActivityForResult(new Intent("android.bluetooth.adapter.action.REQUEST_ENABLE"), 888);
    }

    @Override
    public void setPresenter(GoalDetailContract presenter) {
        MFLogger.d(TAG, "setPresenter");
        // A null presenter is rejected here, so the lifecycle methods can use it without checks.
        Preconditions2.checkNotNull(presenter);
        this.presenter = presenter;
    }

    @Override
    public void showGoalTracking(GoalTracking goalTracking) {
        MFLogger.d(TAG, "loadHolderFragment");
        // A null goal leaves the holder empty.
        if (goalTracking != null) {
            Fragment fragment = null;
            FossilBrand fossilBrand = PortfolioApp.getInstance().getBrand();
            // Daily goals get the month history view, and two brands use its summary layout.
            // Weekly goals get the weekly chart, and one brand uses its summary layout. Any other
            // frequency adds nothing.
            if (goalTracking.getFrequency() == Frequency.DAILY) {
                if (fossilBrand != FossilBrand.MICHAELKORS && fossilBrand != FossilBrand.DIESEL) {
                    fragment = MonthViewHistoryGoalFragment.newInstance(goalTracking);
                } else {
                    fragment = MonthViewHistoryGoalFragment.newInstanceWithLayout(goalTracking, R.layout.fragment_goal_month_view_history_summary);
                }
            } else if (goalTracking.getFrequency() == Frequency.WEEKLY) {
                if (fossilBrand == FossilBrand.DIESEL) {
                    fragment = WeeklyGoalChartFragment.newInstance(goalTracking, R.layout.fragment_month_view_weekly_goal_history_summary);
                } else {
                    fragment = WeeklyGoalChartFragment.newInstance(goalTracking);
                }
            }

            // The fragment is not added once the activity is finishing or destroyed, because this
            // callback can arrive while the screen is closing.
            if (fragment != null && !this.getActivity().isFinishing() && !this.getActivity().isDestroyed()) {
                FragmentTransaction trans = this.getActivity().getSupportFragmentManager().beginTransaction();
                trans.add(R.id.fl_holder, fragment);
                trans.commit();
            }
        }

    }

    @Override
    public void startDeviceLink(String serial, LinkMode linkMode, long goalId) {
        MFLogger.d(TAG, "showGoalSwitchLink - deviceId: " + serial + " - linkMode: " + linkMode + " - goalId: " + goalId);
        boolean watch = DeviceHelper.isWatchDevice(serial);
        Bundle bundle = new Bundle();
        // The goal id goes into the dialog arguments and is read back from the result intent with
        // this same key.
        bundle.putLong("ARGUMENT_GOAL_ID", goalId);
        AlertDialogFragment.Builder builder = new AlertDialogFragment.Builder(R.layout.goal_create_switch_dialog_fragment);
        // The image comes from the active device serial, while the text variant comes from the
        // serial passed in.
        builder.setImage(R.id.device, DeviceHelper.getDeviceImageUrl(PortfolioApp.getInstance().getActiveDeviceSerial(), DeviceHelper.ImageStyle.LARGE));
        // linkMode fills the string's format placeholder.
        builder.setText(R.id.description, String.format(ResourceHelper.getString(this.getContext(), watch ? R.string.switch_to_goal_tracking_notice_content_watch : R.string.switch_to_goal_tracking_notice_content), new Object[]{linkMode}));
        builder.setText(R.id.question, ResourceHelper.getString(this.getContext(), watch ? R.string.switch_to_goal_tracking_notice_question_watch : R.string.switch_to_goal_tracking_notice_question));
        builder.addClickableView(R.id.not_now);
        builder.addClickableView(R.id.yes);
        builder.show(this.getChildFragmentManager(), "GOAL_CREATE_SWITCH", bundle);
    }

    @Override
    public void onDialogFragmentResult(String tag, int dialogResultCode, Intent data) {
        // The tag first maps to a small code, and the code then picks the handler. Unknown tags
        // become -1 and match no case.
        byte dialogType;
        switch (tag) {
            case "ERROR_SET_MAPPINGS":
                dialogType = 3;
                break;
            case "ERROR_BLUETOOTH_CLOSED":
                dialogType = 2;
                break;
            case "GOAL_CREATE_SWITCH":
                dialogType = 1;
                break;
            case "GOAL_DELETE":
                dialogType = 0;
                break;
            default:
                dialogType = -1;
                break;
        }

        switch (dialogType) {
            case 0:
                if (dialogResultCode == R.id.btn_delete_goal) {
                    MFLogger.d(TAG, "onDialogFragmentResult GOAL_DELETE - R.id.btn_delete_goal");
                    presenter.deleteGoal();
                }
                break;
            case 1:
                if (dialogResultCode == R.id.yes) {
                    // A yes result must carry data. If the extra is missing, goalId falls back to
                    // 0.
                    long goalId = data.getLongExtra("ARGUMENT_GOAL_ID", 0L);
                    MFLogger.d(TAG, "onDialogFragmentResult GOAL_CREATE_SWITCH - R.id.yes - goalId: " + goalId);
                    // The custom-link path is used only where the brand supports that feature.
                    if (FossilBrand.isSupportedCustomLinkFeature()) {
                        presenter.linkGoalWithCustomLink(goalId);
                    } else {
                        presenter.linkGoal(goalId);
                    }
                }
                break;
            case 2:
                if (dialogResultCode == R.id.bt_ok) {
                    this.requestBluetoothEnable();
                } else if (dialogResultCode == R.id.bt_settings) {
                    MFLogger.d(TAG, "onDialogFragmentResult ERROR_BLUETOOTH_CLOSED - R.id.bt_settings");
                    this.requestBluetoothEnableFromSettings();
                }
                break;
            case 3:
                if (dialogResultCode == R.id.bt_continue) {
                    MFLogger.d(TAG, "onDialogFragmentResult ERROR_SET_MAPPINGS - R.id.bt_continue");
                    this.callSupport();
                } else if (dialogResultCode == R.id.iv_close) {
                    MFLogger.d(TAG, "onDialogFragmentResult ERROR_SET_MAPPINGS - R.id.iv_close");
                    // Closing the mapping error finishes the whole activity, not just the dialog.
                    this.getActivity().finish();
                }
        }

    }
}
