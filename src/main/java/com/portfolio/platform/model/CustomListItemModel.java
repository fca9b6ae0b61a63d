package com.portfolio.platform.model;

public class CustomListItemModel {

    public String name;
    public String subName;
    public FeatureNavigation feature;
    public String mesurement;

    public CustomListItemModel(String name, String subName, String mesurement, FeatureNavigation feature) {
        this.name = name;
        this.subName = subName;
        this.mesurement = mesurement;
        this.feature = feature;
    }

    public FeatureNavigation getFeature() {
        return feature;
    }

    /**
     * Returns the name field as given.
     */
    public String getNameResource() {
        return name;
    }

    public String getSubName() {
        return subName;
    }

    /**
     * Each value equals the constant's ordinal, 0 through 7.
     */
    public enum FeatureNavigation {
        USER_PROFILE(0),
        MY_DEVICES(1),
        NOTIFICATIONS(2),
        ALARM(3),
        SECOND_TIMEZONE(4),
        LINK(5),
        COUNTDOWN(6),
        SETTINGS(7);

        public int value;

        FeatureNavigation(int mesure) {
            this.value = mesure;
        }

        public int getValue() {
            return value;
        }
    }
}
