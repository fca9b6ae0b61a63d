package com.portfolio.platform.activity.setting.profile.domain.model;

import com.emporioarmani.connected.R;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.view.NumberPickerLarge;

import java.io.Serializable;
import java.util.Locale;

/**
 * Serializable so it can be stored along with the picker state; the unit picks the resource format
 * string.
 */
public class HeightFormatter implements NumberPickerLarge.Formatter, Serializable {
    public static final int UNIT_FEET = 0;
    public static final int UNIT_INCHES = 1;
    public int unit;

    public HeightFormatter(int unit) {
        this.unit = unit;
    }

    @Override
    public String format(int value) {
        // Any unit other than feet or inches falls through to the plain number format.
        if (this.unit == 0) {
            return String.format(Locale.US, PortfolioApp.getInstance().getString(R.string.feet_format), new Object[]{Integer.valueOf(value)});
        } else if (this.unit == 1) {
            return String.format(Locale.US, PortfolioApp.getInstance().getString(R.string.inches_format), new Object[]{Integer.valueOf(value)});
        } else {
            return String.format(Locale.US, PortfolioApp.getInstance().getString(R.string.normal_format), new Object[]{Integer.valueOf(value)});
        }
    }
}
