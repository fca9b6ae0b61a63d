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
import com.solrerio.ActivityGoalHelper;
import com.solrerio.BaseConnectedActivity;
import com.solrerio.ResourceHelper;
import com.solrerio.UnitConverter;
import com.evlaria.frameworks.profile.MFProfile;
import com.evlaria.frameworks.profile.MFUser;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.enums.FossilBrand;
import com.portfolio.platform.service.UserInfoService;
import com.portfolio.platform.view.NumberPickerLarge;

/**
 * Weight step of fitness onboarding. It also serves as the "edit your weight" screen when
 * IS_START_FROM_SETTINGS is true. The picker holds whole pounds or whole kilograms, and the value
 * is stored in grams on the current user.
 */
public class BaseFitnessOnboarding2Activity extends BaseConnectedActivity {
    public TextView continueBtn;
    public boolean isImperial;
    public boolean isStartFromSettings = false;
    public MFUser user;
    public MFUser.Unit weightUnit = MFUser.Unit.IMPERIAL;
    public ViewGroup rlContainerToolbar;
    public TextView title;
    public TextView tvCancel;
    public TextView tvSave;
    public NumberPickerLarge weightPicker;

    public static void onContinueClicked(BaseFitnessOnboarding2Activity activity) {
        activity.proceed();
    }

    public void initViews() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fitness_onboarding2);
        ButterKnife.bind(this);
        initViews();
        // Only launchForResult sets IS_START_FROM_SETTINGS, so a plain launch always runs the
        // onboarding flow.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            this.isStartFromSettings = bundle.getBoolean("IS_START_FROM_SETTINGS", false);
        }
        this.user = MFProfile.getInstance().getCurrentUser();
        if (getIntent() != null) {
            // A null or empty "weight" extra falls back to the user's own unit. launchForResult
            // never sets this extra.
            String weightUnitString = getIntent().getStringExtra("weight");
            if (TextUtils.isEmpty(weightUnitString)) {
                this.weightUnit = this.user.getUserUnitsWeight();
            } else {
                this.weightUnit = MFUser.Unit.fromString(weightUnitString);
            }
        } else {
            this.weightUnit = this.user.getUserUnitsWeight();
        }
        // Any unit other than IMPERIAL is treated as metric.
        this.isImperial = this.weightUnit == MFUser.Unit.IMPERIAL;
        // Must run after isImperial is set, because the unit label, range and starting value all
        // depend on it.
        setupWeightPicker();
        if (this.isStartFromSettings) {
            // In settings mode the toolbar's save and
            // cancel replace the continue button, which still keeps its space.
            this.rlContainerToolbar.setVisibility(View.VISIBLE);
            this.title.setText(ResourceHelper.getString(this, R.string.edit_your_weight));
            this.continueBtn.setVisibility(View.INVISIBLE);
        }
    }

    public final void setupWeightPicker() {
        if (this.isImperial) {
            ResourceHelper.setText((TextView) findViewById(R.id.unit), R.string.dialog_pounds);
        } else {
            ResourceHelper.setText((TextView) findViewById(R.id.unit), R.string.dialog_kilo);
        }
        int currentWeightInGrams = this.user.getWeightInGrams();
        // Fall back to 150 lb when no weight is stored yet
        if (currentWeightInGrams == 0) {
            // 68039 g / 1000 rounds to 68 kg on the metric picker.
            currentWeightInGrams = 68039;
        }
        if (this.isImperial) {
            // Picker shows whole pounds (16 ounces each)
            this.weightPicker.setMinValue(50);
            this.weightPicker.setMaxValue(500);
            // For example, 68039 g is about 2400 oz, and 2400 / 16 gives 150 lb.
            this.weightPicker.setValue((int) Math.round(((double) ActivityGoalHelper.gramsToOunces(currentWeightInGrams)) / 16.0d));
        } else {
            // Picker shows whole kilograms, range taken from 50..500 lb
            this.weightPicker.setMinValue((int) UnitConverter.poundsToKilograms(50));
            this.weightPicker.setMaxValue((int) UnitConverter.poundsToKilograms(500));
            // Rounds to the nearest kilogram, so 68500 g shows as 69 kg.
            this.weightPicker.setValue((int) Math.round(((double) currentWeightInGrams) / 1000.0d));
        }
        this.continueBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BaseFitnessOnboarding2Activity.onContinueClicked(BaseFitnessOnboarding2Activity.this);
            }
        });
    }

    /**
     * Saves before launching the next step, so the next screen runs with the new weight already
     * set on the user.
     */
    public final void proceed() {
        saveWeight();
        BaseFitnessOnboarding3Activity.launch((Context) this);
    }

    @Override
    public void onResume() {
        super.onResume();
        updateStatusBarColor();
        FossilBrand fossilBrand = PortfolioApp.getInstance().getBrand();
        // These brands use the onboarding background and ic_back icon. All others use the regular
        // action bar colours.
        if (fossilBrand == FossilBrand.RELIC || fossilBrand == FossilBrand.MI || fossilBrand == FossilBrand.TB) {
            setupActionBar(true, getResources().getColor(R.color.onboarding_background), getResources().getColor(R.color.actionbar_color_title), R.drawable.ic_back);
        } else {
            setupActionBar(true, getResources().getColor(R.color.actionbar_color_background), getResources().getColor(R.color.actionbar_color_title), R.drawable.ic_back_actionbar);
        }
    }

    public void updateStatusBarColor() {
        if (this.isStartFromSettings) {
            applyBrandStatusBarColor(getResources().getColor(R.color.status_color_activity_fitness_onboarding2_setting));
        } else {
            applyBrandStatusBarColor(getResources().getColor(R.color.status_color_activity_fitness_onboarding2));
        }
    }

    /**
     * Converts the picker value back to grams. Metric input is whole kilograms, for example 68
     * becomes 68000 g.
     */
    public final void saveWeight() {
        int weightInGrams;
        if (this.isImperial) {
            weightInGrams = (int) UnitConverter.poundsToGrams(this.weightPicker.getValue());
        } else {
            weightInGrams = this.weightPicker.getValue() * 1000;
        }
        this.user.setWeightInGrams(weightInGrams);
        // Pushes the updated user after the weight has been set locally.
        UserInfoService.updateUserInfo(this);
    }

    public void save(View view) {
        saveWeight();
        // RESULT_OK tells the settings caller that the value changed.
        setResult(Activity.RESULT_OK);
        finish();
    }

    public void cancel(View view) {
        finish();
    }

    /**
     * originUnit becomes the "weight" extra. Pass null or an empty string to use the user's stored
     * unit.
     */
    public static void launch(Context context, String originUnit) {
        Intent intent = new Intent(context, FitnessOnboarding2Activity.class);
        intent.putExtra("weight", originUnit);
        context.startActivity(intent);
    }

    public static void launchForResult(Activity activity, int requestedForActivityResult) {
        Intent intent = new Intent(activity, FitnessOnboarding2Activity.class);
        intent.putExtra("IS_START_FROM_SETTINGS", true);
        activity.startActivityForResult(intent, requestedForActivityResult);
    }
}
