package com.solrerio;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.emporioarmani.connected.R;
import com.solrerio.wearables.fsl.goaltracking.Frequency;
import com.evlaria.frameworks.common.log.MFLogger;
import com.evlaria.frameworks.profile.MFProfile;
import com.evlaria.frameworks.profile.MFUser;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.enums.FossilBrand;

public class PickerDataHelper {
    /**
     * -1 means no override. Any other value is a color resource id passed to getColor.
     */
    public static int overrideColor = -1;

    public static void setOverrideColor(int color) {
        // Only the EA and SKAGEN brands store an override. For other brands the value stays as it
        // was.
        FossilBrand brand = PortfolioApp.getInstance().getBrand();
        if (brand == FossilBrand.EA || brand == FossilBrand.SKAGEN) {
            overrideColor = color;
        }
    }

    public static int getOverrideColor() {
        return overrideColor;
    }

    /**
     * Input must be non-empty, otherwise charAt(0) throws.
     */
    public static String capitalizeFirst(String input) {
        StringBuilder label = new StringBuilder(input.toLowerCase());
        label.setCharAt(0, Character.toUpperCase(label.charAt(0)));
        return label.toString();
    }

    public static SpannableString createLastLetterSpan(String label) {
        SpannableString modifiedLabel = new SpannableString(label);
        if (label.length() > 0) {
            // The size, baseline shift and color spans cover only the last character.
            modifiedLabel.setSpan(new RelativeSizeSpan(((float) PortfolioApp.getInstance().getResources().getInteger(R.integer.best_streak_small_letter_percentage_size)) / 100.0f), label.length() - 1, label.length(), 0);
            if (PortfolioApp.getInstance().getBrand() == FossilBrand.AX) {
                modifiedLabel.setSpan(new BaselineShiftSpan(0.4d), label.length() - 1, label.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            if (getOverrideColor() != -1) {
                modifiedLabel.setSpan(new ForegroundColorSpan(PortfolioApp.getInstance().getResources().getColor(getOverrideColor())), label.length() - 1, label.length(), 0);
            }
        }
        return modifiedLabel;
    }

    public static SpannableString createDurationSpan(String full, int hours, int minutes, String shortcut, boolean capitalize) {
        return createDurationSpanScaled(full, hours, minutes, shortcut, 0.5f, capitalize);
    }

    public static SpannableString createDurationSpanScaled(String full, int hours, int minutes, String shortcut, float scale, boolean capitalize) {
        int spaces = 0;
        // AX always uses one space and forces capitals, whatever the caller passed. DIESEL and
        // SKAGEN use one space. Other brands use none.
        switch (PortfolioApp.getInstance().getBrand()) {
            case AX:
                return createDurationSpanFull(full, hours, minutes, shortcut, scale, 1, true);
            case DIESEL:
            case SKAGEN:
                spaces = 1;
                break;
        }
        return createDurationSpanFull(full, hours, minutes, shortcut, scale, spaces, capitalize);
    }

    public static SpannableString createDurationSpanFull(String full, int hours, int minutes, String shortcut, float scale, int spaces, boolean capitalize) {
        PortfolioApp.getInstance().getApplicationContext().getResources();
        String minutesLabel = ResourceHelper.getString(PortfolioApp.getInstance(), R.string.minute_sleep_shortcut);
        if (capitalize) {
            minutesLabel = minutesLabel.toUpperCase();
        }
        int minuteLength = minutesLabel.length();
        SpannableString modifiedLabel;
        if (hours > 0) {
            String hoursLabel = ResourceHelper.getString(PortfolioApp.getInstance(), R.string.hour_sleep_shortcut);
            if (capitalize) {
                hoursLabel = hoursLabel.toUpperCase();
            }
            int hourLength = hoursLabel.length();
            StringBuilder sb = new StringBuilder();
            sb.append(hours);
            sb.append(hoursLabel);
            for (int i = 0; i < spaces; i++) {
                sb.append(" ");
            }
            sb.append(NumberFormatHelper.formatSmallInt(minutes)).append(minutesLabel);
            modifiedLabel = new SpannableString(full + sb + shortcut);
            // Counts the digits in hours: 7 gives 1 and 12 gives 2. It is valid only because hours
            // is above 0 on this branch.
            int hoursLength = (int) (Math.log10((double) hours) + 1.0d);
            modifiedLabel.setSpan(new RelativeSizeSpan(scale), full.length() + hoursLength, full.length() + hoursLength + hourLength, 0);
            // The +2 skips the minutes digits, so this span lands on the minutes unit only when
            // formatSmallInt yields two characters. Example: empty full, hours 12, a one-char hour
            // unit, one space: the hour unit spans [2,3) and the minutes unit starts at 2+1+2+1 =
            // 6.
            modifiedLabel.setSpan(new RelativeSizeSpan(scale), (full.length() + hoursLength) + hourLength + 2 + spaces, (full.length() + hoursLength) + hourLength + 2 + minuteLength + spaces, 0);
            if (getOverrideColor() != -1) {
                modifiedLabel.setSpan(new ForegroundColorSpan(PortfolioApp.getInstance().getResources().getColor(getOverrideColor())), full.length() + hoursLength, full.length() + hoursLength + hourLength, 0);
                modifiedLabel.setSpan(new ForegroundColorSpan(PortfolioApp.getInstance().getResources().getColor(getOverrideColor())), (full.length() + hoursLength) + hourLength + 2 + spaces, (full.length() + hoursLength) + hourLength + 2 + minuteLength + spaces, 0);
            }
        } else {
            String minutesOnly = String.valueOf(minutes).concat(minutesLabel);
            // Zero minutes still prints one digit. log10(0) is negative infinity, so it is not
            // used.
            int minutesLength = 1;
            if (minutes > 0) {
                minutesLength = (int) (Math.log10((double) minutes) + 1.0d);
            }
            modifiedLabel = new SpannableString(full + minutesOnly + shortcut);
            modifiedLabel.setSpan(new RelativeSizeSpan(scale), full.length() + minutesLength, full.length() + minutesLength + minuteLength, 0);
            if (getOverrideColor() != -1) {
                modifiedLabel.setSpan(new ForegroundColorSpan(PortfolioApp.getInstance().getResources().getColor(getOverrideColor())), full.length() + minutesLength, full.length() + minutesLength + minuteLength, 0);
            }
        }
        return modifiedLabel;
    }

    public static SpannableString createBestStreakSpan(Context context, Frequency frequency, int count, boolean capitalize) {
        String s = "";
        // UNKNOWN leaves the format empty, which formats to "", and "0" is returned instead.
        if (frequency != Frequency.UNKNOWN) {
            s = context.getString(frequency == Frequency.DAILY ? R.string.past_goal_view_item_best_streak_day : R.string.past_goal_view_item_best_streak_week);
        }
        Object[] formatArgs = new Object[1];
        formatArgs[0] = Integer.valueOf(count);
        String streak = String.format(s, formatArgs);
        SpannableString span;
        if (capitalize) {
            span = createLastLetterSpan(streak);
        } else {
            span = new SpannableString(streak);
        }
        if (span.length() == 0) {
            return new SpannableString("0");
        }
        return span;
    }

    public static String getInitials() {
        String firstInitial = "";
        String lastInitial = "";
        MFUser user = MFProfile.getInstance().getCurrentUser();
        // With no user, or with blank names, that part is simply left out. The result can be "".
        if (user != null) {
            String firstName = user.getFirstName();
            String lastName = user.getLastName();
            if (firstName != null && firstName.length() > 0) {
                firstInitial = String.valueOf(firstName.charAt(0));
            }
            if (lastName != null && lastName.length() > 0) {
                lastInitial = String.valueOf(lastName.charAt(0));
            }
        }
        return (firstInitial + lastInitial).toUpperCase();
    }

    public static void applyTypeface(Object o, String fontPath) {
        Typeface customTypeObj = Typeface.createFromAsset(PortfolioApp.getInstance().getAssets(), fontPath);
        if (o instanceof TextView) {
            ((TextView) o).setTypeface(customTypeObj);
        } else if (o instanceof Button) {
            ((Button) o).setTypeface(customTypeObj);
        } else if (o instanceof EditText) {
            ((EditText) o).setTypeface(customTypeObj);
        }
    }

    public static Boolean updateEditTextFont(EditText inputText) {
        if (TextUtils.isEmpty(inputText.getText().toString())) {
            applyTypeface(inputText, PortfolioApp.getInstance().getResources().getString(R.string.font_edittext_disable));
            return Boolean.valueOf(false);
        }
        applyTypeface(inputText, PortfolioApp.getInstance().getResources().getString(R.string.font_edittext_enable));
        return Boolean.valueOf(true);
    }

    public static void highlightSubstring(TextView termTextView, String termTitle, String highlight, int color) {
        // highlight must occur in termTitle. Otherwise start is -1 and setSpan throws.
        int start = termTitle.indexOf(highlight);
        int end = highlight.length() + start;
        SpannableString highlightedIngredient = new SpannableString(termTitle);
        highlightedIngredient.setSpan(new ForegroundColorSpan(PortfolioApp.getInstance().getResources().getColor(color)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        termTextView.setText(highlightedIngredient);
    }

    public static String[] capitalizeAll(String[] array) {
        // Changes the array in place and returns the same reference. An exception, such as a null
        // or empty element, is logged and leaves the remaining elements unconverted.
        try {
            for (int i = 0; i < array.length; i++) {
                array[i] = capitalizeFirst(array[i]);
            }
        } catch (Exception ex) {
            MFLogger.d("GifHeaderParser", ex.toString());
        }
        return array;
    }

    public static SpannableString createTwoPartSpan(String firstPart, String secondPart, float scale) {
        SpannableString result = new SpannableString(firstPart + secondPart);
        // Scales only secondPart; firstPart keeps its normal size.
        result.setSpan(new RelativeSizeSpan(scale), firstPart.length(), firstPart.length() + secondPart.length(), 0);
        return result;
    }
}
