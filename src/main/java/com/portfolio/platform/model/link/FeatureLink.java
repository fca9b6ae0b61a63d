package com.portfolio.platform.model.link;

import com.emporioarmani.connected.R;
import com.solrerio.AppDataProvider;
import com.solrerio.ResourceHelper;
import com.evlaria.frameworks.buttonservice.enums.MFDeviceFamily;
import com.evlaria.frameworks.buttonservice.utils.DeviceIdentityUtils;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.enums.FossilBrand;
import com.portfolio.platform.enums.SupportedFeature;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Each constant pairs UI string and drawable ids with a link action code. Several constants share
 * a code: ACTIVITY and TRACKER_ACTIVITY use 2001, GOAL_TRACKING and TRACKER_GOAL_TRACKING use
 * 1000, RING_PHONE and TRACKER_RING_PHONE use 505, TAKE_PHOTO and TRACKER_TAKE_PHOTO use 201, and
 * MUSIC_CONTROL and TRACKER_MUSIC_CONTROL use 101. Lookups by code alone return whichever comes
 * first in declaration order.
 */
public enum FeatureLink {

    /**
     * LOCKED reuses the toggle strings and carries -100, which no other constant uses.
     */
    LOCKED(R.string.watch_link_feature_toggle_name, -100, R.drawable.mapping_thumb_locked, R.string.watch_link_feature_toggle_name, R.string.watch_link_feature_toggle_title, R.string.watch_feature_toggle_description, R.drawable.mapping_inactive_locked, R.drawable.mapping_active_locked),

    TOGGLE(R.string.watch_link_feature_toggle_name, 2006, R.drawable.mapping_thumb_toggle, R.string.watch_link_feature_toggle_name, R.string.watch_link_feature_toggle_title, R.string.watch_feature_toggle_description, R.drawable.mapping_inactive_toggle, R.drawable.mapping_active_toggle),

    ACTIVITY(R.string.watch_link_feature_activity_name, 2001, R.drawable.mapping_thumb_activity, R.string.watch_link_feature_activity_name, R.string.watch_link_feature_activity_title, R.string.watch_link_feature_activity_description, R.drawable.mapping_inactive_activity, R.drawable.mapping_active_activity),

    NOTIFICATION(R.string.watch_link_feature_notification_name, 2002, R.drawable.mapping_thumb_notification, R.string.watch_link_feature_notification_name, R.string.watch_link_feature_notification_title, R.string.watch_link_feature_notification_description, R.drawable.mapping_inactive_notification, R.drawable.mapping_active_notification),

    DATE(R.string.watch_link_feature_date_name, 2003, R.drawable.mapping_thumb_date, R.string.watch_link_feature_date_name, R.string.watch_link_feature_date_title, R.string.watch_link_feature_date_description, R.drawable.mapping_inactive_date, R.drawable.mapping_active_date),

    GOAL_TRACKING(R.string.watch_link_feature_goal_tracking_name, 1000, R.drawable.mapping_thumb_goal, R.string.watch_link_feature_goal_tracking_name, R.string.watch_link_feature_goal_tracking_title, R.string.watch_link_feature_goal_tracking_description, R.drawable.mapping_inactive_goal, R.drawable.mapping_active_goal),

    RING_PHONE(R.string.watch_link_feature_ring_phone_name, 505, R.drawable.mapping_thumb_ringtone, R.string.watch_link_feature_ring_phone_name, R.string.watch_link_feature_ring_phone_title, R.string.watch_link_feature_ring_phone_description, R.drawable.mapping_inactive_ringtone, R.drawable.mapping_active_ringtone),

    SECOND_TIMEZONE(R.string.watch_link_feature_second_timezone_name, 2004, R.drawable.mapping_thumb_timezone, R.string.watch_link_feature_second_timezone_name, R.string.watch_link_feature_second_timezone_title, R.string.watch_link_feature_second_timezone_description, R.drawable.mapping_inactive_timezone, R.drawable.mapping_active_timezone),

    ALARM(R.string.watch_link_feature_alarm_name, 2005, R.drawable.mapping_thumb_alarm, R.string.watch_link_feature_alarm_name, R.string.watch_link_feature_alarm_title, R.string.watch_link_feature_alarm_description, R.drawable.mapping_inactive_alarm, R.drawable.mapping_active_alarm),

    TAKE_PHOTO(R.string.watch_link_feature_take_photo_name, 201, R.drawable.mapping_thumb_camera, R.string.watch_link_feature_take_photo_name, R.string.watch_link_feature_take_photo_title, R.string.watch_link_feature_take_photo_description, R.drawable.mapping_inactive_camera, R.drawable.mapping_active_camera),

    MUSIC_CONTROL(R.string.watch_link_feature_music_control_name, 101, R.drawable.mapping_thumb_play, R.string.watch_link_feature_music_control_name, R.string.watch_link_feature_music_control_title, R.string.watch_link_feature_music_control_description, R.drawable.mapping_inactive_play, R.drawable.mapping_active_play),

    MUSIC_VOLUME_UP(R.string.watch_link_feature_music_volume_up_name, 104, R.drawable.mapping_thumb_volume_up, R.string.watch_link_feature_music_volume_up_name, R.string.watch_link_feature_music_volume_up_title, R.string.watch_link_feature_music_volume_up_description, R.drawable.mapping_inactive_volume_up, R.drawable.mapping_active_volume_up),

    MUSIC_VOLUME_DOWN(R.string.watch_link_feature_music_volume_down_name, 105, R.drawable.mapping_thumb_volume_down, R.string.watch_link_feature_music_volume_down_name, R.string.watch_link_feature_music_volume_down_title, R.string.watch_link_feature_music_volume_down_description, R.drawable.mapping_inactive_volume_down, R.drawable.mapping_active_volume_down),

    /**
     * COUNTDOWN uses one drawable for thumb, image and active image, so it shows no change between
     * inactive and active states.
     */
    COUNTDOWN(R.string.activity_countdown, 2008, R.drawable.ic_feature_countdown_active, R.string.countdown_ksny_name, R.string.countdown_ksny_title, R.string.countdown_ksny_description, R.drawable.ic_feature_countdown_active, R.drawable.ic_feature_countdown_active),

    TRACKER_ACTIVITY(R.string.tracker_link_feature_activity_name, 2001, R.drawable.mapping_thumb_activity, R.string.tracker_link_feature_activity_name, R.string.tracker_link_feature_activity_title, R.string.tracker_link_feature_activity_description, R.drawable.mapping_inactive_activity, R.drawable.mapping_active_activity),

    TRACKER_GOAL_TRACKING(R.string.tracker_link_feature_goal_tracking_name, 1000, R.drawable.mapping_thumb_goal, R.string.tracker_link_feature_goal_tracking_name, R.string.tracker_link_feature_goal_tracking_title, R.string.tracker_link_feature_goal_tracking_description, R.drawable.mapping_inactive_goal, R.drawable.mapping_active_goal),

    TRACKER_RING_PHONE(R.string.tracker_link_feature_ring_phone_name, 505, R.drawable.ic_feature_ringtone, R.string.tracker_link_feature_ring_phone_name, R.string.tracker_link_feature_ring_phone_title, R.string.tracker_link_feature_ring_phone_description, R.drawable.ic_feature_ringtone, R.drawable.mapping_active_ringtone),

    TRACKER_TAKE_PHOTO(R.string.tracker_link_feature_take_photo_name, 201, R.drawable.mapping_thumb_camera, R.string.tracker_link_feature_take_photo_name, R.string.tracker_link_feature_take_photo_title, R.string.tracker_link_feature_take_photo_description, R.drawable.mapping_inactive_camera, R.drawable.mapping_active_camera),

    TRACKER_MUSIC_CONTROL(R.string.tracker_link_feature_music_control_name, 101, R.drawable.mapping_thumb_play, R.string.tracker_link_feature_music_control_name, R.string.tracker_link_feature_music_control_title, R.string.tracker_link_feature_music_control_description, R.drawable.mapping_inactive_play, R.drawable.mapping_active_play),

    TRACKER_MUSIC_NEXT(R.string.tracker_link_feature_music_next_name, 102, R.drawable.ic_feature_next_active, R.string.tracker_link_feature_music_next_name, R.string.tracker_link_feature_music_next_title, R.string.tracker_link_feature_music_next_description, R.drawable.ic_feature_next_active, R.drawable.ic_feature_next_active),

    TRACKER_MUSIC_PREVIOUS(R.string.tracker_link_feature_music_previous_name, 103, R.drawable.ic_feature_previous_active, R.string.tracker_link_feature_music_previous_name, R.string.tracker_link_feature_music_previous_title, R.string.tracker_link_feature_music_previous_description, R.drawable.ic_feature_previous_active, R.drawable.ic_feature_previous_active),

    WEATHER(R.string.watch_link_feature_weather, 3001, R.drawable.mapping_weather_thumb, R.string.watch_link_feature_weather, R.string.watch_link_feature_weather_title, R.string.watch_link_feature_weather_description, R.drawable.mapping_weather_inactive, R.drawable.mapping_weather_active),

    COMMUTE_TIME(R.string.watch_link_feature_commute, 3005, R.drawable.ic_feature_commute, R.string.watch_link_feature_commute, R.string.watch_link_feature_commute, R.string.watch_link_feature_commute_description, R.drawable.ic_feature_commute, R.drawable.ic_feature_commute),

    /**
     * EMPTY has -1 for its action and for every resource id, and 0 for its name id. Calling the
     * string getters on it passes these ids to ResourceHelper.
     */
    EMPTY(0, -1, -1, -1, -1, -1, -1, -1);

    /**
     * The per-family arrays are public and mutable. They are copied into a new list before use, so
     * the removals in getLinkFeaturesByDeviceFamily never change them.
     */
    public static final FeatureLink[] SLIM_LINK_FEATURES = {
            ACTIVITY,
            NOTIFICATION,
            DATE,
            ALARM,
            GOAL_TRACKING,
            RING_PHONE,
            SECOND_TIMEZONE,
            TAKE_PHOTO,
            MUSIC_CONTROL,
            MUSIC_VOLUME_UP,
            MUSIC_VOLUME_DOWN
    };

    public static final FeatureLink[] MINI_LINK_FEATURES = {
            ACTIVITY,
            NOTIFICATION,
            DATE,
            ALARM,
            GOAL_TRACKING,
            RING_PHONE,
            SECOND_TIMEZONE,
            TAKE_PHOTO,
            MUSIC_CONTROL,
            MUSIC_VOLUME_UP,
            MUSIC_VOLUME_DOWN
    };

    /**
     * SAM_LINK_FEATURES is the slim list with TOGGLE added at the end. DEVICE_FAMILY_SE0 reuses it
     * and then removes TOGGLE.
     */
    public static final FeatureLink[] SAM_LINK_FEATURES = {
            ACTIVITY,
            NOTIFICATION,
            DATE,
            ALARM,
            GOAL_TRACKING,
            RING_PHONE,
            SECOND_TIMEZONE,
            TAKE_PHOTO,
            MUSIC_CONTROL,
            MUSIC_VOLUME_UP,
            MUSIC_VOLUME_DOWN,
            TOGGLE
    };

    public static final FeatureLink[] TRACKER_LINK_FEATURES = {
            TRACKER_GOAL_TRACKING,
            TRACKER_RING_PHONE,
            TRACKER_TAKE_PHOTO,
            TRACKER_MUSIC_CONTROL,
            TRACKER_MUSIC_NEXT,
            TRACKER_MUSIC_PREVIOUS
    };

    public int name;
    public int linkAction;
    public int thumb;
    public int feature;
    public int title;
    public int description;
    public int image;
    public int imageActive;

    FeatureLink(int name, int linkAction, int thumb, int feature, int title, int description, int image, int imageActive) {
        this.name = name;
        this.linkAction = linkAction;
        this.thumb = thumb;
        this.feature = feature;
        this.title = title;
        this.description = description;
        this.image = image;
        this.imageActive = imageActive;
    }

    /**
     * Resolves the family from the serial passed in, but the unsupported-action filter inside uses
     * the active device's serial instead.
     */
    public static List<FeatureLink> getFeatureSlimByDevice(String serial) {
        MFDeviceFamily deviceFamily = DeviceIdentityUtils.getDeviceFamily(serial);

        List<FeatureLink> linkFeatureList = getLinkFeaturesByDeviceFamily(deviceFamily);
        // getLinkFeaturesByDeviceFamily as shown always returns a non-null list, so the empty-list
        // fallback is not reached by that code.
        if (linkFeatureList != null) {
            return linkFeatureList;
        } else {
            return new ArrayList<>();
        }
    }

    /**
     * Builds a new list for each call, starting with the family's base features, then brand
     * micro-apps, then COUNTDOWN where that applies. Any family not named in the switch gives an
     * empty list. A null deviceFamily makes the switch throw NullPointerException.
     */
    public static List<FeatureLink> getLinkFeaturesByDeviceFamily(MFDeviceFamily deviceFamily) {
        // The filter always reads unsupported actions for the active device, whatever family was
        // asked for.
        String serial = PortfolioApp.getInstance().getActiveDeviceSerial();
        UnsupportedAction unsupportedAction = AppDataProvider.getInstance().getDeviceProvider().getUnsupportedAction(serial);

        List<FeatureLink> featureLinks = new ArrayList<>();
        switch (deviceFamily) {
            case DEVICE_FAMILY_SAM:
                featureLinks.addAll(Arrays.asList(SAM_LINK_FEATURES));
                featureLinks.addAll(microAppSupportedByFeatureAndBrand());
                break;
            // Order matters to callers that show this list. Micro-apps come before COUNTDOWN.
            case DEVICE_FAMILY_SAM_SLIM:
                featureLinks.addAll(Arrays.asList(SLIM_LINK_FEATURES));
                featureLinks.addAll(microAppSupportedByFeatureAndBrand());
                if (FossilBrand.isSupport(FossilBrand.getSupportCountDown())) {
                    featureLinks.add(COUNTDOWN);
                }
                break;
            case DEVICE_FAMILY_SAM_MINI:
                featureLinks.addAll(Arrays.asList(MINI_LINK_FEATURES));
                featureLinks.addAll(microAppSupportedByFeatureAndBrand());
                if (FossilBrand.isSupport(FossilBrand.getSupportCountDown())) {
                    featureLinks.add(COUNTDOWN);
                }
                break;
            // The tracker family gets no micro-apps, but it can still get COUNTDOWN.
            case DEVICE_FAMILY_RMM:
                featureLinks.addAll(Arrays.asList(TRACKER_LINK_FEATURES));
                if (FossilBrand.isSupport(FossilBrand.getSupportCountDown())) {
                    featureLinks.add(COUNTDOWN);
                }
                break;
            case DEVICE_FAMILY_SE0:
                featureLinks.addAll(Arrays.asList(SAM_LINK_FEATURES));
                // List.remove(Object) drops only the first TOGGLE, and SAM_LINK_FEATURES holds
                // only one.
                featureLinks.remove(TOGGLE);
                featureLinks.addAll(microAppSupportedByFeatureAndBrand());
        }
        // Drop features whose actions the active device reports as unsupported
        if (unsupportedAction != null && !featureLinks.isEmpty()) {
            // Each action code is matched against the family's own list, so shared codes resolve
            // to the variant this family uses, such as TRACKER_RING_PHONE for the tracker family.
            for (Integer action : unsupportedAction.getUnsupportedAction()) {
                FeatureLink featureLinkByAction = findFeatureLinkInList(featureLinks, action);
                if (featureLinkByAction != null) {
                    // Removes one occurrence only, which is enough because no base list holds a
                    // constant twice.
                    featureLinks.remove(featureLinkByAction);
                }
            }
        }
        return featureLinks;
    }

    private static FeatureLink findFeatureLinkInList(List<FeatureLink> featureLinks, int action) {
        for (FeatureLink featureLink : featureLinks) {
            if (action == featureLink.getLinkAction()) {
                return featureLink;
            }
        }
        return null;
    }

    /**
     * Returns the first enum constant whose code matches, or null if none does. It searches every
     * constant, not one family's list. For example, 101 gives MUSIC_CONTROL.
     */
    public static FeatureLink getFeatureLinkByAction(int action) {
        FeatureLink[] featureLinks = FeatureLink.values();
        // values() never returns null, so this guard always passes.
        if (featureLinks != null) {
            for (FeatureLink featureLink : featureLinks) {
                if (action == featureLink.getLinkAction()) {
                    return featureLink;
                }
            }
        }
        return null;
    }

    /**
     * Searches only the features built for this family, so for DEVICE_FAMILY_RMM the code 1000
     * gives TRACKER_GOAL_TRACKING. It returns null if the code is missing or has been filtered out
     * as unsupported.
     */
    public static FeatureLink getFeatureLinkByAction(MFDeviceFamily deviceFamily, int action) {
        List<FeatureLink> featureLinks = getLinkFeaturesByDeviceFamily(deviceFamily);
        if (featureLinks != null) {
            for (FeatureLink featureLink : featureLinks) {
                if (action == featureLink.getLinkAction()) {
                    return featureLink;
                }
            }
        }
        return null;
    }

    /**
     * Matches on the localized feature string, so the result depends on the current locale. A null
     * feature throws NullPointerException once the list is not empty.
     */
    public static FeatureLink getFeatureLinkByFeatureContent(MFDeviceFamily deviceFamily, String feature) {
        List<FeatureLink> featureLinks = getLinkFeaturesByDeviceFamily(deviceFamily);
        if (featureLinks != null) {
            for (FeatureLink featureLink : featureLinks) {
                if (feature.equals(featureLink.getFeature())) {
                    return featureLink;
                }
            }
        }
        return null;
    }

    /**
     * Returns an empty list unless micro-apps are supported. The PORTFOLIO case falls through to
     * default with no effect and adds WEATHER then COMMUTE_TIME. Any other brand adds nothing.
     */
    public static List<FeatureLink> microAppSupportedByFeatureAndBrand() {
        List<FeatureLink> list = new ArrayList<>();
        if (SupportedFeature.isSupportedMicroAppsFeature()) {
            switch (PortfolioApp.getInstance().getCurrentBrand()) {
                case MICHAELKORS:
                    list.add(WEATHER);
                    break;
                case PORTFOLIO:
                    list.add(WEATHER);
                    list.add(COMMUTE_TIME);
                default:
                    break;
            }
        }
        return list;
    }

    /**
     * Removes only the first element that is the same instance, or nothing if none is found.
     */
    public static void removeFeature(List<FeatureLink> featureLinks, FeatureLink featureLink) {
        for (int i = 0; i < featureLinks.size(); i++) {
            if (featureLink == featureLinks.get(i)) {
                featureLinks.remove(i);
                break;
            }
        }
    }

    /**
     * Looks up the string each time it is called, so the text follows the app's current resources.
     */
    public String getName() {
        return ResourceHelper.getString(PortfolioApp.getInstance(), name);
    }

    public int getLinkAction() {
        return linkAction;
    }

    public int getThumb() {
        return thumb;
    }

    public String getFeature() {
        return ResourceHelper.getString(PortfolioApp.getInstance(), feature);
    }

    public String getTitle() {
        return ResourceHelper.getString(PortfolioApp.getInstance(), title);
    }

    public String getDescription() {
        return ResourceHelper.getString(PortfolioApp.getInstance(), description);
    }

    public int getImage() {
        return image;
    }

    public int getImageActive() {
        return imageActive;
    }
}
