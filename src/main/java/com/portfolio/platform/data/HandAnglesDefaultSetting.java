package com.portfolio.platform.data;

import com.emporioarmani.connected.R;
import com.solrerio.ActivityGoalHelper;
import com.evlaria.frameworks.common.log.MFLogger;

import java.util.ArrayList;
import java.util.List;

public class HandAnglesDefaultSetting {
    public static final int HAND_IS_NOT_SUPPORTED = -1;
    public static final String TAG = "HandAnglesDefaultSetting";
    /**
     * One shared instance is returned to every caller, so mutating it changes the default
     * everywhere.
     */
    public static final HandAnglesSetting vibrationDefault = new HandAnglesSetting();

    /**
     * Per-model notification hand angles, matched by serial prefix. Constructor argument order is
     * app filter, email, SMS, call, which differs from the field declaration order.
     */
    public enum HandAnglesDefault {
        SKAGEN_SE1("W0S0", 338, 293, 248, 203),
        SKAGEN_SE1_SIGNATUR("W0S1", 345, 325, 305, 285);
        
        public int mAppFilterHandAngles;
        public int mCallHandAngles;
        public int mEmailHandAngles;
        public int mSmsHandAngles;
        public String mType;

        private HandAnglesDefault(String type, int appFilterHandAngles, int emailHandAngles, int smsHandAngles, int callHandAngles) {
            this.mType = type;
            this.mAppFilterHandAngles = appFilterHandAngles;
            this.mEmailHandAngles = emailHandAngles;
            this.mSmsHandAngles = smsHandAngles;
            this.mCallHandAngles = callHandAngles;
        }

        public String getType() {
            return this.mType;
        }

        public int getAppFilterHandAngles() {
            return this.mAppFilterHandAngles;
        }

        public int getEmailHandAngles() {
            return this.mEmailHandAngles;
        }

        public int getSmsHandAngles() {
            return this.mSmsHandAngles;
        }

        public int getCallHandAngles() {
            return this.mCallHandAngles;
        }

        /**
         * Types other than the four handled fall back to the call angle. For a serial starting
         * "W0S1" and SMS this returns 305.
         */
        public static int getHandAnglesNotificationType(String serialNumber, NotificationType type) {
            MFLogger.d(HandAnglesDefaultSetting.TAG, "getHandAnglesNotificationType() - serial = " + serialNumber + " type = " + type);
            HandAnglesDefault handAnglesDefault = getItem(serialNumber);
            int angles = handAnglesDefault.getCallHandAngles();
            switch (type) {
                case CALL:
                    return handAnglesDefault.getCallHandAngles();
                case SMS:
                    return handAnglesDefault.getSmsHandAngles();
                case EMAIL:
                    return handAnglesDefault.getEmailHandAngles();
                case APP_FILTER:
                    return handAnglesDefault.getAppFilterHandAngles();
                default:
                    return angles;
            }
        }

        /**
         * The first prefix match wins, so a new entry whose type is a prefix of another must come
         * after it. Unknown serials fall back to SKAGEN_SE1 rather than failing, and a null serial
         * throws.
         */
        public static HandAnglesDefault getItem(String serialNumber) {
            for (HandAnglesDefault item : values()) {
                if (serialNumber.startsWith(item.getType())) {
                    return item;
                }
            }
            return SKAGEN_SE1;
        }
    }

    public static HandAnglesSetting getVibrationDefault() {
        return vibrationDefault;
    }

    /**
     * Default list of four settings per model. The W0 models set only the sub-eye angle, with hour
     * and minute at -1; the L0 models set hour and minute to the same value with the sub-eye at
     * -1. Colour strings are resolved once, when the enum first loads.
     */
    public enum DefaultSettings {
        SKAGEN_SE1("W0S0", new HandAnglesSetting(-1, -1, 338, ActivityGoalHelper.getColorString(R.color.white)), new HandAnglesSetting(-1, -1, 293, ActivityGoalHelper.getColorString(R.color.grey)), new HandAnglesSetting(-1, -1, 248, ActivityGoalHelper.getColorString(R.color.darkGrey)), new HandAnglesSetting(-1, -1, 203, ActivityGoalHelper.getColorString(R.color.deepSeaBlue))),
        SKAGEN_SE1_SIGNATUR("W0S1", new HandAnglesSetting(-1, -1, 345, ActivityGoalHelper.getColorString(R.color.white)), new HandAnglesSetting(-1, -1, 325, ActivityGoalHelper.getColorString(R.color.grey)), new HandAnglesSetting(-1, -1, 305, ActivityGoalHelper.getColorString(R.color.black)), new HandAnglesSetting(-1, -1, 285, ActivityGoalHelper.getColorString(R.color.deepSeaBlue))),
        SKAGEN_JORN("L0S0", new HandAnglesSetting(290, 290, -1, ActivityGoalHelper.getColorString(R.color.white)), new HandAnglesSetting(278, 278, -1, ActivityGoalHelper.getColorString(R.color.osloGray)), new HandAnglesSetting(266, 266, -1, ActivityGoalHelper.getColorString(R.color.oxley)), new HandAnglesSetting(254, 254, -1, ActivityGoalHelper.getColorString(R.color.black))),
        SKAGEN_HALD("L0S1", new HandAnglesSetting(352, 352, -1, ActivityGoalHelper.getColorString(R.color.black)), new HandAnglesSetting(337, 337, -1, ActivityGoalHelper.getColorString(R.color.cobalt)), new HandAnglesSetting(322, 322, -1, ActivityGoalHelper.getColorString(R.color.aluminium)), new HandAnglesSetting(306, 306, -1, ActivityGoalHelper.getColorString(R.color.halfBaked)));
        
        public HandAnglesSetting settingFour;
        public HandAnglesSetting settingOne;
        public HandAnglesSetting settingThree;
        public HandAnglesSetting settingTwo;
        public String type;

        private DefaultSettings(String type, HandAnglesSetting first, HandAnglesSetting second, HandAnglesSetting third, HandAnglesSetting fourth) {
            this.type = type;
            this.settingOne = first;
            this.settingTwo = second;
            this.settingThree = third;
            this.settingFour = fourth;
        }

        public String getType() {
            return this.type;
        }

        public HandAnglesSetting getSettingOne() {
            return this.settingOne;
        }

        public HandAnglesSetting getSettingTwo() {
            return this.settingTwo;
        }

        public HandAnglesSetting getSettingThree() {
            return this.settingThree;
        }

        public HandAnglesSetting getSettingFour() {
            return this.settingFour;
        }

        /**
         * Same prefix matching and SKAGEN_SE1 fallback as HandAnglesDefault.getItem, so the two
         * enums must stay in step for the W0 models.
         */
        public static DefaultSettings getItem(String serialNumber) {
            for (DefaultSettings item : values()) {
                if (serialNumber.startsWith(item.getType())) {
                    return item;
                }
            }
            return SKAGEN_SE1;
        }
    }

    /**
     * The list holds the shared enum setting instances, not copies, so editing an entry of the
     * result alters the defaults for every later call.
     */
    public static HandAngles getHandAnglesBySerialNumber(String serialNumber) {
        MFLogger.d(TAG, "getHandAnglesBySerialNumber - serialNumber = " + serialNumber);
        DefaultSettings defaultSettings = DefaultSettings.getItem(serialNumber);
        List<HandAnglesSetting> settings = new ArrayList<>();
        settings.add(defaultSettings.getSettingOne());
        settings.add(defaultSettings.getSettingTwo());
        settings.add(defaultSettings.getSettingThree());
        settings.add(defaultSettings.getSettingFour());
        HandAngles handAngles = new HandAngles();
        // Set the serial first so the product code key is in place; setting the list then fills
        // the JSON column, leaving the object ready to persist.
        handAngles.setSerialNumber(serialNumber);
        handAngles.setHandAnglesSettingList(settings);
        return handAngles;
    }
}
