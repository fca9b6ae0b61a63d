package com.portfolio.platform.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.emporioarmani.connected.R;
import com.solrerio.AlarmNotificationHandler;
import com.solrerio.AppDataProvider;
import com.solrerio.BaseConnectedActivity;
import com.solrerio.ResourceHelper;
import com.solrerio.wearables.fsl.fitness.DailyGoal;
import com.solrerio.wearables.fsl.fitness.SampleDay;
import com.evlaria.frameworks.profile.MFProfile;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.enums.FossilBrand;
import com.portfolio.platform.helper.FitnessHelper;
import com.portfolio.platform.service.BackendFitnessService;
import com.portfolio.platform.view.NumberPickerLarge;

import java.text.NumberFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.joda.time.DateTime;

/**
 * Step goal step of fitness onboarding. It doubles as the goal editor when started from settings.
 * The picker positions 1..99 map to goals of 1,000..50,000 steps in 500-step increments.
 */
public class BaseFitnessOnboarding3Activity extends BaseConnectedActivity {
    public TextView continueBtn;
    public boolean isStartFromSettings = false;
    public ViewGroup rlContainerToolbar;
    public TextView title;
    public TextView tvCancel;
    public TextView tvSave;
    public NumberPickerLarge stepGoalPicker;

    public static void onContinueClicked(BaseFitnessOnboarding3Activity activity) {
        activity.proceed();
    }

    public void initViews() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fitness_onboarding3);
        ButterKnife.bind(this);
        initViews();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            this.isStartFromSettings = bundle.getBoolean("IS_START_FROM_SETTINGS", false);
        }
        // displayedValues has 99 entries, one for each position 1..99. Its length must match max -
        // min + 1.
        String[] goalSteps = new String[99];
        for (int i = 1; i <= 99; i++) {
            // Index i - 1 holds the label for position i, for example position 19 shows "10,000".
            goalSteps[i - 1] = formatStepGoal(i);
        }
        this.stepGoalPicker.setDisplayedValues(goalSteps);
        this.stepGoalPicker.setMinValue(1);
        this.stepGoalPicker.setMaxValue(99);
        int currentGoal = FitnessHelper.getInstance().getStepGoal(Calendar.getInstance().getTime());
        // Goals under 1000 clamp to the lowest position, which means 1000 steps.
        if (currentGoal < 1000) {
            this.stepGoalPicker.setValue(1);
        } else {
            // This is the inverse of saveStepGoal, so 10000 steps gives position 19. Goals that
            // are not a multiple of 500 round down to the next step.
            this.stepGoalPicker.setValue((currentGoal / 500) - 1);
        }
        if (this.isStartFromSettings) {
            // In settings mode save and cancel are
            // shown instead of continue.
            this.rlContainerToolbar.setVisibility(View.VISIBLE);
            this.title.setText(ResourceHelper.getString(this, R.string.setting_edit_your_goal));
            this.continueBtn.setVisibility(View.INVISIBLE);
        }
        this.continueBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BaseFitnessOnboarding3Activity.onContinueClicked(BaseFitnessOnboarding3Activity.this);
            }
        });
    }

    /**
     * Saves before launching the next step, so that step sees the new goal.
     */
    public final void proceed() {
        saveStepGoal();
        BaseFitnessOnboarding4Activity.launchOnboarding((Context) this);
    }

    @Override
    public void onResume() {
        super.onResume();
        updateStatusBarColor();
        FossilBrand fossilBrand = PortfolioApp.getInstance().getBrand();
        if (fossilBrand == FossilBrand.RELIC || fossilBrand == FossilBrand.MI || fossilBrand == FossilBrand.TB) {
            setupActionBar(true, getResources().getColor(R.color.onboarding_background), getResources().getColor(R.color.actionbar_color_title), R.drawable.ic_back);
        } else {
            setupActionBar(true, getResources().getColor(R.color.actionbar_color_background), getResources().getColor(R.color.actionbar_color_title), R.drawable.ic_back_actionbar);
        }
    }

    public void updateStatusBarColor() {
        if (this.isStartFromSettings) {
            applyBrandStatusBarColor(getResources().getColor(R.color.status_color_activity_fitness_onboarding3_setting));
        } else {
            applyBrandStatusBarColor(getResources().getColor(R.color.status_color_activity_fitness_onboarding3));
        }
    }

    public final void saveStepGoal() {
        // Picker position n stands for a goal of n * 500 + 500 steps
        int goalStepValue = (this.stepGoalPicker.getValue() * 500) + 500;
        String serialNumber = PortfolioApp.getInstance().getActiveSerial();
        // The goal is sent to the device only when an active serial exists. The local and backend
        // saves below happen regardless.
        if (!TextUtils.isEmpty(serialNumber)) {
            PortfolioApp.getInstance().setStepGoal(serialNumber, goalStepValue);
        }
        saveDailyGoal(goalStepValue);
        BackendFitnessService.updateStepGoal(this, goalStepValue);
    }

    /**
     * The labels are locale-formatted, for example 1 becomes "1,000" in an English locale. This
     * must stay in step with saveStepGoal's formula.
     */
    public String formatStepGoal(int pos) {
        return NumberFormat.getNumberInstance(Locale.getDefault()).format((pos * 500) + 500);
    }

    public void save(View view) {
        saveStepGoal();
        // RESULT_OK signals a changed goal to the settings caller.
        setResult(Activity.RESULT_OK);
        finish();
    }

    public void cancel(View view) {
        finish();
    }

    public static void launch(Context context) {
        Intent intent = new Intent(context, FitnessOnboarding3Activity.class);
        context.startActivity(intent);
    }

    public static void launchForResult(Activity activity, int requestedForActivityResult) {
        Intent intent = new Intent(activity, FitnessOnboarding3Activity.class);
        intent.putExtra("IS_START_FROM_SETTINGS", true);
        activity.startActivityForResult(intent, requestedForActivityResult);
    }

    /**
     * Stores the goal for today and on the current user, then refreshes alarm notifications so
     * they use the new goal.
     */
    public final void saveDailyGoal(int stepGoal) {
        FitnessHelper fitnessHelper = FitnessHelper.getInstance();
        Calendar calendar = Calendar.getInstance();
        DailyGoal dailyGoal = fitnessHelper.getDailyGoal(stepGoal, calendar);
        List<SampleDay> sampleDays = fitnessHelper.getSampleDaysOfDay(calendar);
        // Create today's sample day when none exists yet
        if (sampleDays == null || sampleDays.size() <= 0) {
            DateTime dateTime = new DateTime();
            TimeZone timeZone = dateTime.getZone().toTimeZone();
            String id = timeZone.getID();
            // The DST offset is recorded only when today is in daylight time. Otherwise it is 0.
            int dstSavings = timeZone.inDaylightTime(dateTime.toDate()) ? timeZone.getDSTSavings() : 0;
            // The new day starts with zero totals and carries today's goal.
            SampleDay sampleDay = new SampleDay(dateTime.getYear(), dateTime.getMonthOfYear(), dateTime.getDayOfMonth(), id, dstSavings, 0.0d, 0.0d, 0.0d);
            sampleDay.setGoal(dailyGoal);
            AppDataProvider.getInstance().getFitnessProvider().saveSampleDay(sampleDay);
        }
        MFProfile.getInstance().getCurrentUser().setCurrentStepGoal(stepGoal);
        AlarmNotificationHandler.updateAllWidgets(PortfolioApp.getInstance());
    }
}
