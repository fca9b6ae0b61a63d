package com.portfolio.platform.data;

import android.text.TextUtils;

import com.emporioarmani.connected.R;
import com.evlaria.frameworks.buttonservice.enums.MFDeviceFamily;

import java.util.ArrayList;
import java.util.List;

public enum ColorOption {

    /**
     * idColor -1 marks the no-colour entry; the other constants hold ids 0 to 10, which do not
     * follow declaration order.
     */
    NOCOLOR(R.color.notification_no_color, R.string.color_no, true, -1, MFDeviceFamily.DEVICE_FAMILY_RMM, false),
    PURPLE(R.color.notification_purple, R.string.color_purple, true, 3, MFDeviceFamily.DEVICE_FAMILY_RMM, false),
    BLUE(R.color.notification_blue, R.string.color_blue, true, 0, MFDeviceFamily.DEVICE_FAMILY_RMM, false),
    GREEN(R.color.notification_green, R.string.color_green, true, 4, MFDeviceFamily.DEVICE_FAMILY_RMM, false),
    YELLOW(R.color.notification_yellow, R.string.color_yellow, true, 1, MFDeviceFamily.DEVICE_FAMILY_RMM, false),
    ORANGE(R.color.notification_orange, R.string.color_orange, true, 2, MFDeviceFamily.DEVICE_FAMILY_RMM, false),
    PINK(R.color.notification_pink, R.string.color_pink, true, 5, MFDeviceFamily.DEVICE_FAMILY_RMM, false),
    SKAGENWHITE(R.color.notification_choosecolor_white, R.string.color_white, true, 6, MFDeviceFamily.DEVICE_FAMILY_SAM, false),
    SKAGENGREY(R.color.notification_choosecolor_grey, R.string.color_grey, true, 7, MFDeviceFamily.DEVICE_FAMILY_SAM, false),
    SKAGENDARKGREY(R.color.notification_choosecolor_dark_grey, R.string.color_dark_grey, true, 8, MFDeviceFamily.DEVICE_FAMILY_SAM, false),
    SKAGENDEEPSEABLUE(R.color.notification_choosecolor_deep_sea_blue, R.string.color_deep_sea_blue, true, 9, MFDeviceFamily.DEVICE_FAMILY_SAM, false),
    /**
     * VIBRATION is a SAM-family entry that shares NOCOLOR's colour and title resources.
     */
    VIBRATION(R.color.notification_no_color, R.string.color_no, true, 10, MFDeviceFamily.DEVICE_FAMILY_SAM, false);

    public int appColorResId;
    public int colorTitleResId;
    public boolean isNotificationOption;
    public int idColor;
    public MFDeviceFamily mMFDeviceFamily;
    public boolean mIsVibrationOnly;

    ColorOption(int appColorResId, int titleResId, boolean isNotificationOption, int idColor, MFDeviceFamily deviceFamily, boolean isVibrationOnly) {
        this.appColorResId = appColorResId;
        this.colorTitleResId = titleResId;
        this.isNotificationOption = isNotificationOption;
        this.idColor = idColor;
        this.mMFDeviceFamily = deviceFamily;
        this.mIsVibrationOnly = isVibrationOnly;
    }

    public int getAppColorResId() {
        return appColorResId;
    }

    public int getColorTitleResId() {
        return colorTitleResId;
    }

    public boolean isNotificationOption() {
        return isNotificationOption;
    }

    public int getIdColor() {
        return idColor;
    }

    /**
     * These setters change state that is shared by the whole app, because enum constants are
     * singletons.
     */
    public void setAppColorResId(int appColorResId) {
        this.appColorResId = appColorResId;
    }

    public void setColorTitleResId(int colorTitleResId) {
        this.colorTitleResId = colorTitleResId;
    }

    public void setIdColor(int idColor) {
        this.idColor = idColor;
    }

    public void setIsNotificationOption(boolean isNotificationOption) {
        this.isNotificationOption = isNotificationOption;
    }

    /**
     * The mIsVibrationOnly check has no effect at present, since every constant passes false.
     */
    public static List<ColorOption> getColorOptions(MFDeviceFamily mMFDeviceFamily) {
        List<ColorOption> colorOptions = new ArrayList<ColorOption>();
        for (ColorOption option : ColorOption.values()) {
            if (option.mMFDeviceFamily == mMFDeviceFamily && !option.mIsVibrationOnly) {
                colorOptions.add(option);
            }
        }
        return colorOptions;
    }

    public static List<ColorOption> getNotificationOptions() {
        List<ColorOption> notificationOptions = new ArrayList<>();
        for (ColorOption option : ColorOption.values()) {
            if (option.isNotificationOption()) {
                notificationOptions.add(option);
            }
        }
        return notificationOptions;
    }

    public static ColorOption find(String strVal) {
        return !TextUtils.isEmpty(strVal) ? ColorOption.valueOf(strVal) : null;
    }

    /**
     * The wrap-around compares against the size of the notification list but then indexes
     * values(), so the two stay in step only while every constant is a notification option.
     */
    public ColorOption getNextNotificationOption() {
        List<ColorOption> notificationOptions = getNotificationOptions();
        int nextPosition = ordinal() + 1;
        if (nextPosition >= notificationOptions.size()) {
            nextPosition = 0;
        }
        return values()[nextPosition];
    }
}
