package com.portfolio.platform.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.emporioarmani.connected.R;
import com.solrerio.AlarmNotificationHandler;
import com.solrerio.AppDataProvider;
import com.solrerio.BaseConnectedActivity;
import com.solrerio.DateHelper2;
import com.solrerio.ResourceHelper;
import com.solrerio.SleepSessionManager;
import com.solrerio.wearables.fsl.sleep.MFSleepDay;
import com.solrerio.wearables.fsl.sleep.MFSleepGoal;
import com.solrerio.wearables.fsl.sleep.MFSleepSessionProvider;
import com.solrerio.wearables.fsl.sleep.SleepDistribution;
import com.evlaria.frameworks.common.log.MFLogger;
import com.evlaria.frameworks.profile.MFProfile;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.enums.FossilBrand;
import com.portfolio.platform.service.UploadSleepSessionIntentService;
import com.portfolio.platform.view.NumberPickerLarge;

import java.text.NumberFormat;
import java.util.Calendar;
import java.util.Locale;

import org.joda.time.DateTime;

/**
 * Sleep-goal screen used both in onboarding and from settings. The picker's integer value maps to
 * a goal in half-hour steps.
 */
public class BaseFitnessOnboarding4Activity extends BaseConnectedActivity {

    /**
     * Set from the IS_START_FROM_SETTINGS extra in onCreate. It switches the status-bar color, the
     * toolbar and the continue button.
     */
    public boolean fromSettings = false;

    public TextView title;
    public NumberPickerLarge sleepGoalPicker;
    public TextView continueBtn;
    public ViewGroup rlContainerToolbar;
    public TextView tvCancel;
    public TextView tvSave;

    public void initViews() {

    }

    /**
     * Static forwarder so the anonymous click listener in onCreate can call the instance method.
     */
    public static void proceedToNextScreen(BaseFitnessOnboarding4Activity baseFitnessOnboarding4Activity) {
        baseFitnessOnboarding4Activity.proceedToNextScreen();
    }

    /**
     * The goal is stored and uploaded before moving on, so the next screen already sees it.
     */
    public final void proceedToNextScreen() {
        saveSleepGoal();
        BaseThirdPartyConnectActivity.launch((Context) this);
    }

    public void applyStatusBarColor() {
        if (fromSettings) {
            applyBrandStatusBarColor(getResources().getColor(R.color.status_color_activity_fitness_onboarding4_setting));
        } else {
            applyBrandStatusBarColor(getResources().getColor(R.color.status_color_activity_fitness_onboarding4));
        }
    }

    /**
     * Picker value v stands for (v + 5) half hours, matching the labels built in onCreate. The
     * arithmetic below always gives (v + 5) * 30 minutes. For example, v = 11 gives valuePicked
     * 16, hour 8, remainder 0, so 480 minutes (8 h). v = 12 gives 17, hour 8, remainder 1, so 510
     * minutes. The range 1..27 yields 180..960 minutes.
     */
    public final void saveSleepGoal() {
        int valuePicked = sleepGoalPicker.getValue() + 5;
        int hour = valuePicked / 2;
        int sleepGoal = hour * 60 + (valuePicked - (2 * hour)) * 30;
        updateSleepGoal(sleepGoal);
        // The upload runs after the local update, so the local store is already current when the
        // service is started.
        UploadSleepSessionIntentService.startSleepGoalUpload(this, sleepGoal);
    }

    public void cancel(View view) {
        finish();
    }

    /**
     * Writes the goal into the daily goal record, today's sleep day, the in-memory user and the
     * alarm notifications, all keyed by today's date string.
     */
    public final void updateSleepGoal(int sleepGoal) {
        String yyyyMMdd = DateHelper2.today();
        MFLogger.d(logTag, "Inside " + logTag + ".moveToNextScreen - yyyy-MM-dd=" + yyyyMMdd);
        MFSleepSessionProvider sleepSessionProvider = AppDataProvider.getInstance()
                .getSleepSessionProvider();
        MFSleepGoal newGoal = new MFSleepGoal(yyyyMMdd, sleepGoal, DateHelper2.getTimezoneOffset());
        sleepSessionProvider.updateDailySleepGoal(newGoal);

        // The day is looked up after updateDailySleepGoal, so the goal record exists whether or
        // not a day exists.
        MFSleepDay currentDay = sleepSessionProvider.getSleepDay(yyyyMMdd);
        if (currentDay == null) {
            //if sleep day is null, create new day with goal
            SleepDistribution currentDistribution = new SleepDistribution(0, 0, 0);
            // A missing day is created with zero sleep minutes, an all-zero distribution and the
            // current time, so the goal has a day to attach to.
            currentDay = new MFSleepDay(yyyyMMdd, DateHelper2.getTimezoneOffset(), sleepGoal, 0,
                    currentDistribution.getSleepDistribution(),
                    new DateTime(Calendar.getInstance().getTimeInMillis()));
            sleepSessionProvider.addSleepDay(currentDay);
        } else {
            //if sleep day != null, only set the goal
            currentDay.setGoalMinutes(sleepGoal);
            // An existing day is re-added through addSleepDay with only its goal changed. Its
            // other fields are kept.
            sleepSessionProvider.addSleepDay(currentDay);
        }
        MFProfile.getInstance().getCurrentUser().setCurrentSleepGoal(sleepGoal);

        // Refreshed last so alarms read the goal already set on the profile.
        AlarmNotificationHandler.updateAllWidgets(PortfolioApp.getInstance());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fitness_onboarding4);
        // initViews runs before ButterKnife.bind, so subclasses must not rely on bound fields
        // there.
        initViews();
        // Binding must precede every use of sleepGoalPicker, title, continueBtn and
        // rlContainerToolbar below.
        ButterKnife.bind(this);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            fromSettings = bundle.getBoolean("IS_START_FROM_SETTINGS",
                    false);
        }
        // Label i-1 shows (i + 5) / 2 hours in the default locale. For example, i = 1 shows "3", i
        // = 2 shows "3.5" and i = 27 shows "16". This stays in step with setMinValue(1) and
        // setMaxValue(27), and the array length must match that range.
        String buffer[] = new String[27];
        int i = 1;
        while (i <= 27) {
            NumberFormat numberFormat = NumberFormat.getNumberInstance(Locale.getDefault());
            buffer[i - 1] = numberFormat.format((0.5 * (double) (i + 5)));
            i++;
        }
        // each pick value = 30m
        sleepGoalPicker.setDisplayedValues(buffer);
        sleepGoalPicker.setMinValue(1);
        sleepGoalPicker.setMaxValue(27);
        // This is the inverse of saveSleepGoal: minutes / 60 * 2 - 5. For example, 480 gives 16 -
        // 5 = 11. The cast truncates, so 500 minutes gives 11.67 and then 11, which rounds down to
        // the lower half hour.
        int sleepGoal = (int) (SleepSessionManager.getInstance()
                .getLastSleepGoalFromDate(Calendar.getInstance()
                        .getTime()) / (float) 60 * 2 - 5);
        sleepGoalPicker.setValue(sleepGoal);

        if (fromSettings) {
            rlContainerToolbar.setVisibility(View.VISIBLE);
            title.setText(ResourceHelper.getString(this, R.string.setting_edit_your_goal));
            // Set to INVISIBLE rather than GONE, so it keeps its space in the layout. From
            // settings, saving goes through tvSave instead.
            continueBtn.setVisibility(View.INVISIBLE);
        }
        continueBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BaseFitnessOnboarding4Activity.proceedToNextScreen(BaseFitnessOnboarding4Activity.this);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        applyStatusBarColor();
        FossilBrand brand = PortfolioApp.getInstance()
                .getBrand();
        // These three brands get the onboarding background and the ic_back icon; all others use
        // the standard action bar colors.
        if (FossilBrand.RELIC == brand || FossilBrand.MI == brand || FossilBrand.TB == brand) {
            setupActionBar(true, getResources().getColor(R.color.onboarding_background),
                    getResources().getColor(R.color.actionbar_color_title),
                    R.drawable.ic_back);
        } else {
            setupActionBar(true, getResources().getColor(R.color.actionbar_color_background),
                    getResources().getColor(R.color.actionbar_color_title),
                    R.drawable.ic_back_actionbar);
        }
    }

    /**
     * The settings path stores the goal and returns RESULT_OK to the caller of launchFromSettings
     * without moving to the next screen.
     */
    public void save(View view) {
        saveSleepGoal();
        setResult(RESULT_OK);
        finish();
    }

    public static void launchOnboarding(Context context) {
        Intent intent = new Intent(context, FitnessOnboarding4Activity.class);
        context.startActivity(intent);
    }

    /**
     * The extra set here is what turns fromSettings on in onCreate.
     */
    public static void launchFromSettings(Activity context, int requestCodeSync) {
        Intent intent = new Intent(context, FitnessOnboarding4Activity.class);
        intent.putExtra("IS_START_FROM_SETTINGS", true);
        context.startActivityForResult(intent, requestCodeSync);
    }
}
