package com.portfolio.platform.activity.onboarding;

import com.emporioarmani.connected.R;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.view.NumberPickerLarge;

import java.io.Serializable;
import java.util.Locale;

/**
 * Formats picker values by unit; it is Serializable so it can be stored along with picker state.
 */
public class FitnessOnboardingSetHeightContract$HeightFormatter implements NumberPickerLarge.Formatter, Serializable {
    public static final int UNIT_FEET = 0;
    public static final int UNIT_INCHES = 1;
    public int unit;

    public FitnessOnboardingSetHeightContract$HeightFormatter(int unit) {
        this.unit = unit;
    }

    @Override
    public String format(int value) {
        // Any unit other than feet or inches falls back to the plain normal_format.
        if (unit == UNIT_FEET) {
            // Locale.US keeps the digits in ASCII form whatever the device locale, so 5 prints as
            // "5".
            return String.format(
                    Locale.US,
                    PortfolioApp.getInstance().getString(R.string.feet_format),
                    value);
        } else if (unit == UNIT_INCHES) {
            return String.format(
                    Locale.US,
                    PortfolioApp.getInstance().getString(R.string.inches_format),
                    value);
        }
        return String.format(Locale.US, PortfolioApp.getInstance().getString(R.string.normal_format), value);
    }
}
