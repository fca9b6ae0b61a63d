package com.portfolio.platform.activity;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.emporioarmani.connected.R;
import com.solrerio.cloudimagelib.Constants;
import com.solrerio.AppDataProvider;
import com.solrerio.BaseConnectedActivity;
import com.solrerio.ImageLoader;
import com.solrerio.AnalyticsTracker;
import com.solrerio.ResourceHelper;
import com.evlaria.frameworks.buttonservice.model.LinkMode;
import com.evlaria.frameworks.buttonservice.model.Mapping;
import com.evlaria.frameworks.buttonservice.utils.DeviceIdentityUtils;
import com.evlaria.frameworks.profile.MFProfile;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.activity.goal.add.GoalAddActivity;
import com.portfolio.platform.enums.FossilBrand;
import com.portfolio.platform.helper.DeviceHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Explains to the user that switching the device to goal tracking replaces its current button
 * mapping, and reports the result to the caller through RESULT_OK.
 */
public class SwitchToGoalTrackingNoteActivity extends BaseConnectedActivity implements View.OnClickListener {

    public String serialNumber;
    public AsyncTask mappingTask;
    public TextView descriptionText, questionText;
    public String deviceName;
    public List<Mapping> mappings;

    public SwitchToGoalTrackingNoteActivity() {
        new ArrayList<>();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, otherwise the framework throws.
        if (PortfolioApp.getInstance().getBrand() == FossilBrand.KATESPADE) {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        setContentView(R.layout.activity_switch_to_goal_tracking_note);
        ButterKnife.bind(this);
        findViewById(R.id.btn_yes).setOnClickListener(this);
        findViewById(R.id.btn_not_now).setOnClickListener(this);
        serialNumber = getIntent().getStringExtra("serial_number");
        descriptionText = (TextView) findViewById(R.id.tv_switch_goal_tracking_description);
        questionText = (TextView) findViewById(R.id.tv_switch_goal_tracking_question);

        ImageView deviceImage = (ImageView) findViewById(R.id.iv_device_image);
        ImageLoader
                .getInstance()
                .loadDeviceImage(deviceImage, DeviceHelper.getDeviceImageUrl(serialNumber, DeviceHelper.ImageStyle.LARGE),
                        DeviceHelper.getDefaultDeviceImage(serialNumber),
                        Constants.DeviceType.TYPE_LARGE);
    }

    @Override
    public void onClick(View view) {
        final Context context = view.getContext();
        // "KEY_RESUME_GOAL" defaults to false when the caller omits it.
        final boolean isResumeGoalTrackingMode = getIntent().getBooleanExtra("KEY_RESUME_GOAL", false);
        switch (view.getId()) {
            case R.id.btn_yes:
                openGoalTracking(context, isResumeGoalTrackingMode);
                break;

            case R.id.btn_not_now:
                setResult(RESULT_OK);
                finish();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result for request 2000, including cancel, ends this screen with RESULT_OK.
        if (requestCode == 2000) {
            setResult(RESULT_OK);
            finish();
        }
    }

    /**
     * Opens goal creation with the button already taken for goal tracking, so it asks no second
     * time; its result (request 2000) ends this screen.
     */
    public final void openGoalTracking(final Context context, final boolean isResumeGoalTrackingMode) {
        Intent intent = new Intent(context, GoalAddActivity.class);
        intent.putExtra("EXTRA_USER_ID", MFProfile.getInstance().getCurrentUser().getUserId());
        intent.putExtra("EXTRA_DEVICE_ID", serialNumber);
        intent.putExtra("EXTRA_FROM_LINK", true);
        startActivityForResult(intent, 2000);
    }

    @Override
    public void onResume() {
        super.onResume();
        applyBrandStatusBarColor(getResources().getColor(R.color.status_color_activity_switch_to_goal_tracking_note));
        AnalyticsTracker.getInstance(this).logEvent("Goal_Create_Switch");
        loadMappings();
        // Draws the notice right away with the previous deviceName; the loaded mappings redraw it
        // afterwards.
        refreshNotice();
    }

    public final void loadMappings() {
        showLoadingDialogNotCancelable();
        // A still-running earlier load is cancelled so that only the latest one updates the
        // screen.
        if (mappingTask != null && !mappingTask.isCancelled()) {
            mappingTask.cancel(true);
            mappingTask = null;
        }
        mappingTask = new AsyncTask<Void, Void, List<Mapping>>() {
            @Override
            public List<Mapping> doInBackground(Void... voids) {
                return AppDataProvider.getInstance().getDeviceProvider().getMappingsByDeviceId(serialNumber);
            }

            @Override
            public void onPostExecute(List<Mapping> mappingList) {
                // No mappings, or an empty list, is treated as ring-phone mode.
                LinkMode currentMode = null;
                if (null != mappingList && mappingList.size() > 0) {
                    mappings = mappingList;
                    currentMode = LinkMode.fromMappings(mappingList);
                } else {
                    currentMode = LinkMode.RING_PHONE;
                }
                switch (currentMode) {
                    case GOAL_TRACKING:
                        deviceName = ResourceHelper.getString(PortfolioApp.getInstance(), R.string.goal_tracking_trigger_title);
                        break;
                    case CONTROL_MUSIC:
                        deviceName = ResourceHelper.getString(PortfolioApp.getInstance(), R.string.music_control_title);
                        break;
                    case RING_PHONE:
                        deviceName = ResourceHelper.getString(PortfolioApp.getInstance(), R.string.phone_ring_my_phone);
                        break;
                    case TAKE_PHOTO:
                        // Without a break this falls into default, which does nothing more.
                        deviceName = ResourceHelper.getString(PortfolioApp.getInstance(), R.string.selfie_take_selfie);
                    default:
                        break;
                }
                refreshNotice();
                dismissLoadingDialog();

            }
        }.execute();
    }

    public final void refreshNotice() {
        // Watch families use fixed text; all others format in the device name and the current
        // button function.
        switch (DeviceIdentityUtils.getDeviceFamily(serialNumber)) {
            case DEVICE_FAMILY_SAM:
            case DEVICE_FAMILY_SAM_SLIM:
            case DEVICE_FAMILY_SAM_MINI:
            case DEVICE_FAMILY_SE0:
                descriptionText.setText(ResourceHelper.getString(PortfolioApp.getInstance(), R.string.switch_to_goal_tracking_notice_content_watch));
                questionText.setText(ResourceHelper.getString(PortfolioApp.getInstance(), R.string.switch_to_goal_tracking_notice_question_watch));
                break;
            default:
                descriptionText.setText(String.format(ResourceHelper.getString(PortfolioApp.getInstance(), R.string.switch_to_goal_tracking_notice_content), DeviceHelper.getDeviceName(serialNumber), deviceName));
                questionText.setText(String.format(ResourceHelper.getString(PortfolioApp.getInstance(), R.string.switch_to_goal_tracking_notice_question), DeviceHelper.getDeviceName(serialNumber)));

        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
