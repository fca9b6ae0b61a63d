/*
 * Holds the app's fixed strings: the web page address formats and the default colour and haptic of
 * new notification groups, all built once when the class is first loaded. Each page format is
 * meant for String.format, with the locale parameter first and the serial or brand second, for
 * example String.format(SUPPORT_URL_FORMAT, "en_US", serial).
 */
package com.solrerio;

import com.portfolio.platform.data.ColorOption;
import com.portfolio.platform.data.HapticOption;

/**
 * Addresses of the web pages the app opens, and the defaults of new notification groups. The pages
 * are served under the cloud API's base url (system property portfolio.api.baseUrl, set by the
 * start); each format takes the locale (AppInfoUtils.getUrlParam) and then a serial or brand.
 */
public final class ApiConstants {
    private ApiConstants() {
    }

    /**
     * The system property is read only once, when the class is first used. Setting it after that
     * changes none of the formats below, since they are all built from this value.
     */
    private static final String PAGES = System.getProperty("portfolio.api.baseUrl", "") + "/pages/";

    public static final String TERMS_OF_USE_URL_FORMAT = PAGES + "terms-of-use?locale=%s&ref=%s";
    public static final String PRIVACY_POLICY_URL_FORMAT = PAGES + "privacy-policy?locale=%s&ref=%s";
    public static final String TERMS_CONDITIONS_URL = PAGES + "terms-conditions?locale=%s&ref=%s";
    public static final String REPAIR_CENTER_URL = PAGES + "repair-center?locale=%s&ref=%s";
    public static final String SUPPORT_HELP_URL = PAGES + "support-help?locale=%s&ref=%s";
    public static final String SUPPORT_URL_FORMAT = PAGES + "support?locale=%s&ref=%s";
    public static final String HELP_URL_FORMAT = PAGES + "help?locale=%s&ref=%s";
    public static final String BATTERY_URL_FORMAT = PAGES + "battery?locale=%s&ref=%s";
    public static final String BATTERY_HELP_URL_FORMAT = PAGES + "battery-help?locale=%s&ref=%s";
    public static final String BROWSE_DEVICES_URL = PAGES + "devices?locale=%s&ref=%s";
    public static final String CALL_SUPPORT_URL_FORMAT = PAGES + "call-support?locale=%s&ref=%s";
    /** A device feature page: device type, topic, locale, serial. */
    public static final String FORMATTED_PAGE_URL = PAGES + "features/%s/%s?locale=%s&ref=%s";

    /**
     * This default is the enum constant's name, so renaming BLUE changes the colour string that
     * new groups get.
     */
    public static final String DEFAULT_COLOR = ColorOption.BLUE.name();
    public static final String DEFAULT_HAPTIC = HapticOption.LONG.getFslValue();
}
