/*
 * Presenter for the height step. The factory builds it from the view and two unit strings, and its
 * injected setupListeners hands it to the view. loadHeight reads the profile height for the
 * pickers. setHeight turns the picker values into centimetres, stores them on the current user and
 * starts the profile update.
 */
package com.solrerio;

import com.evlaria.frameworks.profile.MFProfile;
import com.evlaria.frameworks.profile.MFUser;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.service.UserInfoService;

import javax.inject.Inject;

/**
 * Drives the height step of onboarding (also opened from settings): shows the stored height in
 * the unit picked for height and stores the picked height, always in centimetres.
 */
public class FitnessOnboardingSetHeightPresenter implements BasePresenter {
    /** Shown when the profile holds no height yet. */
    public static final int DEFAULT_HEIGHT_CM = 170;

    public final FitnessOnboardingSetHeightView view;
    public final MFUser.Unit heightUnit;
    public final MFUser.Unit weightUnit;

    public FitnessOnboardingSetHeightPresenter(FitnessOnboardingSetHeightView view, String heightUnit, String weightUnit) {
        this.view = view;
        // Both unit strings are turned into enums once here; later calls compare the stored enums.
        this.heightUnit = MFUser.Unit.fromString(heightUnit);
        this.weightUnit = MFUser.Unit.fromString(weightUnit);
    }

    @Inject
    public void setupListeners() {
        view.setPresenter(this);
    }

    @Override
    public void start() {
    }

    @Override
    public void stop() {
    }

    /** Only the height unit picks the imperial or metric pickers. */
    public boolean isImperialUnit() {
        return heightUnit == MFUser.Unit.IMPERIAL;
    }

    /** The unit handed on to the next (weight) step. */
    public MFUser.Unit getUnit() {
        return weightUnit;
    }

    public void loadHeight() {
        int heightCm = MFProfile.getInstance().getCurrentUser().getHeightInCentimeters();
        // A height of zero or less means none is stored; 170 is shown instead and is not saved.
        if (heightCm <= 0) {
            heightCm = DEFAULT_HEIGHT_CM;
        }
        view.setHeightValues(heightCm, isImperialUnit());
    }

    /**
     * Imperial: first = feet, second = inches, rounded half up to whole centimetres; metric: first
     * = centimetres. The user's profile is then sent to the API.
     */
    public void setHeight(int first, int second) {
        int heightCm;
        if (isImperialUnit()) {
            // Feet and inches become total inches, then tenths of a centimetre, and the cast drops
            // any remainder. Example: 6 ft 0 in is 72 in, or 182.88 cm, or 1828 tenths; the last
            // digit, 8, is at least 5, so the height is 183 cm.
            int tenthsCm = (int) (((float) ((first * 12) + second)) * 2.54f * 10.0f);
            heightCm = tenthsCm % 10 < 5 ? tenthsCm / 10 : (tenthsCm / 10) + 1;
        } else {
            heightCm = first;
        }
        MFProfile.getInstance().getCurrentUser().setHeightInCentimeters(heightCm);
        UserInfoService.updateUserInfo(PortfolioApp.getInstance());
    }
}
