package com.portfolio.platform.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.emporioarmani.connected.R;
import com.solrerio.ActivityGoalHelper;
import com.solrerio.BaseConnectedActivity;
import com.solrerio.Pair2;
import com.solrerio.ResourceHelper;
import com.evlaria.frameworks.profile.MFProfile;
import com.evlaria.frameworks.profile.MFUser;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.activity.onboarding.FitnessOnboardingSetHeightActivity;
import com.portfolio.platform.activity.setting.profile.domain.model.HeightFormatter;
import com.portfolio.platform.enums.FossilBrand;
import com.portfolio.platform.service.UserInfoService;
import com.portfolio.platform.view.NumberPickerLarge;

/**
 * Height step of onboarding, also reused from settings to edit height.
 */
public class BaseFitnessOnboarding1Activity extends BaseConnectedActivity {
    public TextView continueBtn;
    public boolean imperialUnits;
    public NumberPickerLarge numberPickerOne;
    public NumberPickerLarge numberPickerTwo;
    public ViewGroup rlContainerToolbar;
    public boolean startedFromSettings = false;
    public TextView title;
    public MFUser.Unit heightUnit = MFUser.Unit.IMPERIAL;
    public TextView tvCancel;
    public TextView tvSave;
    public MFUser user;
    public MFUser.Unit weightUnit = MFUser.Unit.IMPERIAL;

    class ContinueClickListener implements View.OnClickListener {
        ContinueClickListener() {
        }

        public void onClick(View view) {
            BaseFitnessOnboarding1Activity.continueToNextStep(BaseFitnessOnboarding1Activity.this);
        }
    }

    public void initViews() {
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.user = MFProfile.getInstance().getCurrentUser();
        if (getIntent() != null) {
            String height = getIntent().getStringExtra("height");
            String weight = getIntent().getStringExtra("weight");
            // Units from the intent are used only if both are given; otherwise the user's stored
            // units apply.
            if (TextUtils.isEmpty(height) || TextUtils.isEmpty(weight)) {
                this.heightUnit = this.user.getUserUnitsHeight();
                this.weightUnit = this.user.getUserUnitsWeight();
            } else {
                this.heightUnit = MFUser.Unit.fromString(height);
                this.weightUnit = MFUser.Unit.fromString(weight);
            }
        } else {
            this.heightUnit = this.user.getUserUnitsHeight();
            this.weightUnit = this.user.getUserUnitsWeight();
        }
        // Only the height unit picks imperial or metric layout; the weight unit is passed on to
        // the next step.
        this.imperialUnits = this.heightUnit == MFUser.Unit.IMPERIAL;
        setContentView(this.imperialUnits ? R.layout.activity_fitness_onboarding1 : R.layout.activity_fitness_onboarding1_metric);
        // Only the RELIC brand sets the unit label text in code.
        if (FossilBrand.RELIC == PortfolioApp.getInstance().getBrand()) {
            if (this.imperialUnits) {
                ResourceHelper.setText((TextView) findViewById(R.id.unit), R.string.dialog_feet);
            } else {
                ResourceHelper.setText((TextView) findViewById(R.id.unit), R.string.cm);
            }
        }
        // Binding after setContentView, which depends on the chosen layout.
        ButterKnife.bind((Activity) this);
        initViews();
        // This reads getIntent() without the null check used above.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            this.startedFromSettings = bundle.getBoolean("IS_START_FROM_SETTINGS", false);
        }
        // Must run after binding and after units are decided, since picker setup depends on both.
        setupHeightPickers();
        if (this.startedFromSettings) {
            this.rlContainerToolbar.setVisibility(View.VISIBLE);
            this.title.setText(ResourceHelper.getString(this, R.string.edit_your_height));
            // From settings, the toolbar save replaces continue while keeping the
            // layout space.
            this.continueBtn.setVisibility(View.INVISIBLE);
        }
        this.continueBtn.setOnClickListener(new ContinueClickListener());
    }

    public void onResume() {
        super.onResume();
        updateStatusBarColor();
        if (FossilBrand.RELIC == PortfolioApp.getInstance().getBrand()) {
            setupActionBar(true, getResources().getColor(R.color.onboarding_background), getResources().getColor(R.color.actionbar_color_title), R.drawable.ic_back);
        } else {
            setupActionBar(true, getResources().getColor(R.color.actionbar_color_background), getResources().getColor(R.color.actionbar_color_title), R.drawable.ic_back_actionbar);
        }
    }

    public void updateStatusBarColor() {
        if (this.startedFromSettings) {
            applyBrandStatusBarColor(getResources().getColor(R.color.status_color_activity_fitness_onboarding1_setting));
        } else {
            applyBrandStatusBarColor(getResources().getColor(R.color.status_color_activity_fitness_onboarding1));
        }
    }

    /**
     * Fills the pickers from the stored height; imperial uses feet 1-8 and inches 0-11, metric
     * uses 1-300 cm.
     */
    public final void setupHeightPickers() {
        int heightCm = this.user.getHeightInCentimeters();
        // A height of zero or below falls back to 170 cm.
        if (heightCm <= 0) {
            heightCm = 170;
        }
        if (this.imperialUnits) {
            Pair2 feetInch = ActivityGoalHelper.cmToFeetAndInches(heightCm);
            this.numberPickerOne.setMinValue(1);
            this.numberPickerOne.setMaxValue(8);
            this.numberPickerOne.setValue(((Integer) feetInch.first).intValue());
            this.numberPickerOne.setFormatter(new HeightFormatter(0));
            this.numberPickerTwo.setMinValue(0);
            this.numberPickerTwo.setMaxValue(11);
            this.numberPickerTwo.setValue(((Integer) feetInch.second).intValue());
            this.numberPickerTwo.setFormatter(new HeightFormatter(1));
            return;
        }
        this.numberPickerOne.setMinValue(1);
        this.numberPickerOne.setMaxValue(300);
        this.numberPickerOne.setValue(heightCm);
    }

    public static void continueToNextStep(BaseFitnessOnboarding1Activity activity) {
        activity.goToNextStep();
    }

    public final void goToNextStep() {
        saveHeight();
        BaseFitnessOnboarding2Activity.launch(this, this.weightUnit.getValue());
    }

    public void cancel(View view) {
        finish();
    }

    public void save(View view) {
        saveHeight();
        // RESULT_OK tells the settings caller the height changed.
        setResult(Activity.RESULT_OK);
        finish();
    }

    /**
     * Always stores centimetres, whatever unit was shown.
     */
    public final void saveHeight() {
        int value;
        if (this.imperialUnits) {
            // Feet and inches to tenths of a centimetre, then rounded to the nearest centimetre
            int totalInch = (int) (((float) ((this.numberPickerOne.getValue() * 12) + this.numberPickerTwo.getValue())) * 2.54f * 10.0f);
            // Rounds half up on the tenths digit: 5 ft 10 in = 70 in = 1778 tenths, giving 178 cm;
            // 5 ft 9 in = 1752 tenths, giving 175 cm.
            if (totalInch % 10 < 5) {
                value = totalInch / 10;
            } else {
                value = (totalInch / 10) + 1;
            }
        } else {
            value = this.numberPickerOne.getValue();
        }
        this.user.setHeightInCentimeters(value);
        UserInfoService.updateUserInfo(this);
    }

    public static void startHeightActivity(Activity activity, int requestCode) {
        Intent starter = new Intent(activity, FitnessOnboardingSetHeightActivity.class);
        // Marks the start from settings so the screen shows save/cancel instead of continue.
        starter.putExtra("IS_START_FROM_SETTINGS", true);
        activity.startActivityForResult(starter, requestCode);
    }
}
