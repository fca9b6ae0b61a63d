package com.portfolio.platform.activity.onboarding;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.emporioarmani.connected.R;
import com.solrerio.BaseConnectedActivity;
import com.solrerio.FitnessOnboardingSetHeightPresenter;
import com.solrerio.ProviderModule;
import com.evlaria.frameworks.profile.MFProfile;
import com.evlaria.frameworks.profile.MFUser;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.ui.onboarding.FitnessOnboardingSetHeightFragment;

/**
 * Height step of fitness onboarding; units come from the intent or, failing that, from the current
 * user's profile.
 */
public class FitnessOnboardingSetHeightActivity extends BaseConnectedActivity {
    public boolean isStartFromSettings;

    public FitnessOnboardingSetHeightPresenter injectable;

    /**
     * Unit strings are parsed with MFUser.Unit.fromString, so they must use the names that method
     * accepts.
     */
    public static void launch(Context context, String heightUnit, String weightUnit) {
        Intent intent = new Intent(context, FitnessOnboardingSetHeightActivity.class);
        intent.putExtra("height", heightUnit);
        intent.putExtra("weight", weightUnit);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_activity);
        applyTbSystemUi();

        MFUser currentUser = MFProfile.getInstance().getCurrentUser();
        MFUser.Unit heightUnit;
        MFUser.Unit weightUnit;
        if (getIntent() != null) {
            String heightUnitValue = getIntent().getStringExtra("height");
            String weightUnitValue = getIntent().getStringExtra("weight");
            // Both units must be present to override the profile; if either is empty, both come
            // from the profile, so units are never mixed.
            if (!TextUtils.isEmpty(heightUnitValue) && !TextUtils.isEmpty(weightUnitValue)) {
                heightUnit = MFUser.Unit.fromString(heightUnitValue);
                weightUnit = MFUser.Unit.fromString(weightUnitValue);
            } else {
                heightUnit = currentUser.getUserUnitsHeight();
                weightUnit = currentUser.getUserUnitsWeight();
            }
            // This is read only when an intent exists, and it is never set by launch, so that
            // entry point always yields false.
            isStartFromSettings = getIntent().getBooleanExtra("IS_START_FROM_SETTINGS", false);
        } else {
            heightUnit = currentUser.getUserUnitsHeight();
            weightUnit = currentUser.getUserUnitsWeight();
        }
        FitnessOnboardingSetHeightFragment setHeightFragment = (FitnessOnboardingSetHeightFragment)
                getSupportFragmentManager().findFragmentById(com.evlaria.ble.R.id.content);
        // The settings flag is given to the fragment only when it is created; a restored fragment
        // keeps the arguments it already had.
        if (setHeightFragment == null) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("IS_START_FROM_SETTINGS", isStartFromSettings);
            setHeightFragment = FitnessOnboardingSetHeightFragment.newInstance(bundle);
            addFragmentNoTag(setHeightFragment, com.evlaria.ble.R.id.content);
        }

        // heightUnit is dereferenced here, so a null from fromString or the profile would throw.
        PortfolioApp.getInstance().getApplicationComponent()
                .plus(new ProviderModule(setHeightFragment, heightUnit.getValue(), weightUnit.getValue()))
                .inject(this);
    }
}
