package com.portfolio.platform.data;

import android.text.TextUtils;

import com.emporioarmani.connected.R;
import com.solrerio.ResourceHelper;
import com.portfolio.platform.PortfolioApp;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Each mode carries a one-letter value, a title string resource and three position label
 * resources; all three modes currently share the same A, B and C position labels.
 */
public enum ModeOption {
    MODE_TIMEZONE("A", R.string.notification_mode_timezone, R.string.notification_mode_position_A, R.string.notification_mode_position_B, R.string.notification_mode_position_C),
    MODE_DATE("B", R.string.notification_mode_date, R.string.notification_mode_position_A, R.string.notification_mode_position_B, R.string.notification_mode_position_C),
    MODE_ALARM("C", R.string.notification_mode_alarm, R.string.notification_mode_position_A, R.string.notification_mode_position_B, R.string.notification_mode_position_C);

    public String modeValue;
    public int modePositionA;
    public int modePositionB;
    public int modePositionC;
    public int modeTitle;


    /**
     * Looks up by constant name such as "MODE_DATE", not by modeValue; null or empty gives null,
     * and any other unknown name makes valueOf throw IllegalArgumentException.
     */
    public static ModeOption find(String name) {
        return !TextUtils.isEmpty(name) ? valueOf(name) : null;
    }

    /**
     * Returns null for resource id 0 rather than resolving it.
     */
    public static String getLabel(int resId) {
        PortfolioApp.getInstance().getResources();
        return resId != 0 ? ResourceHelper.getString(PortfolioApp.getInstance(), resId) : null;
    }

    public static Boolean isModeModule(String title) {
        if (title != null) {
            for (ModeOption modeOpts : ModeOption.values()) {
                // Matching ignores case against the localized title, so the result depends on the
                // current app language.
                if (title.toLowerCase().equals(getLabel(modeOpts.getModeTitle()).toLowerCase())) {
                    return true;
                }
            }
        }
        return false;

    }

    public static List<ModeOption> getAllModeOption() {

        List<ModeOption> optionList = new ArrayList<>();
        Collections.addAll(optionList, values());
        return optionList;
    }


    /**
     * Falls back to MODE_TIMEZONE when the title is null or matches no mode, so callers cannot
     * tell a miss from a real timezone match.
     */
    public static ModeOption getModeOptionByTitle(String title){

        if (title != null) {
            for (ModeOption mode : ModeOption.values()) {
                if (title.toLowerCase().equals(getLabel(mode.getModeTitle()).toLowerCase()))
                    return mode;
            }
        }

        return ModeOption.MODE_TIMEZONE;
    }

    ModeOption(String modeValue, int modeTitle, int modePosA, int modePosB, int modePosC) {

        this.modeValue = modeValue;
        this.modeTitle = modeTitle;
        this.modePositionA = modePosA;
        this.modePositionB = modePosB;
        this.modePositionC = modePosC;
    }

    public String getModeValue() {
        return modeValue;
    }

    public int getModeTitle() {
        return modeTitle;
    }

    public int getModePositionA() {
        return modePositionA;
    }

    public int getModePositionB() {
        return modePositionB;
    }

    public int getModePositionC() {
        return modePositionC;
    }
};
