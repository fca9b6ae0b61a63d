/*
 * A lazily created singleton, injected once from the application component, takes one
 * NotificationInfo per call. addNotification sorts it by source into call, SMS, email or app, and
 * finds a filter id: the contact id from the first matching contact group, or the package name of
 * an enabled app filter of the same device family. It looks up that id's hour notification and
 * builds one animation, a hand move unless the filter is vibration only, followed by a vibration.
 * A false return means nothing was sent; true means a filter matched, even when no controller was
 * present or the device call failed.
 */
package com.solrerio;

import android.text.TextUtils;

import com.evlaria.frameworks.buttonservice.IButtonConnectivity;
import com.evlaria.frameworks.buttonservice.enums.MFDeviceFamily;
import com.evlaria.frameworks.buttonservice.model.AnimationSetting;
import com.evlaria.frameworks.buttonservice.model.animation.HandAnimationEnum;
import com.evlaria.frameworks.buttonservice.model.animation.HandMovementSetting;
import com.evlaria.frameworks.buttonservice.model.animation.LightVibrationSetting;
import com.evlaria.frameworks.common.log.MFLogger;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.data.HandAnglesDefaultSetting;
import com.portfolio.platform.data.NotificationType;
import com.portfolio.platform.data.source.HandAnglesRepository;
import com.portfolio.platform.model.NotificationInfo;
import com.solrerio.wearables.fsl.appfilter.AppFilter;
import com.solrerio.wearables.fsl.contact.Contact;
import com.solrerio.wearables.fsl.contact.ContactGroup;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

/**
 * Receives the phone's incoming notifications (calls, messages, emails, apps), matches each
 * against the saved contact groups and app filters of the active watch, and signals a match on
 * the watch: hands to the filter's hour, then a vibration.
 */
public class NotificationRepository {
    public static final String TAG = NotificationRepository.class.getSimpleName();
    /**
     * Created once, inside the class lock in getInstance, and never reset here.
     */
    public static NotificationRepository sInstance;

    @Inject
    public PortfolioApp mApp;
    @Inject
    public HandAnglesRepository mHandAnglesRepository;

    /**
     * Synchronized so that two first callers cannot each build and inject an instance.
     */
    public static synchronized NotificationRepository getInstance() {
        if (sInstance == null) {
            sInstance = new NotificationRepository();
            // Injection runs inside the lock before the first return, so no caller gets an
            // uninjected instance.
            PortfolioApp.getInstance().getApplicationComponent().injectNotificationRepository(sInstance);
        }
        return sInstance;
    }

    /**
     * Signals the notification on the active watch when a filter matches it.
     *
     * @return true if a filter matched and the watch was told
     */
    public boolean addNotification(NotificationInfo notificationInfo) {
        String serial = PortfolioApp.getInstance().getActiveDeviceSerial();
        // With no active watch, no info or no source there is nothing to match, so nothing is
        // sent.
        if (TextUtils.isEmpty(serial) || notificationInfo == null || notificationInfo.getSource() == null) {
            return false;
        }
        // The family, taken from the serial, limits the contact group queries and the app filter
        // match by its value, and the hour notification lookup by its name.
        MFDeviceFamily family = MFDeviceFamily.getDeviceFamily(serial);
        NotificationType type;
        String filterId = null;
        switch (notificationInfo.getSource()) {
            case CALL:
                type = NotificationType.CALL;
                filterId = matchContact(AppDataProvider.getInstance().getContactProvider()
                        .getContactGroupsMatchingIncomingCall(notificationInfo.getSenderInfo(), family.getValue()));
                break;
            case TEXT:
                type = NotificationType.SMS;
                filterId = matchContact(AppDataProvider.getInstance().getContactProvider()
                        .getContactGroupsMatchingSms(notificationInfo.getSenderInfo(), family.getValue()));
                break;
            case MAIL:
                type = NotificationType.EMAIL;
                filterId = matchContact(AppDataProvider.getInstance().getContactProvider()
                        .getContactGroupsMatchingEmail(notificationInfo.getSenderInfo(), family.getValue()));
                break;
            // Every source other than CALL, TEXT and MAIL is treated as an app and matched by its
            // package name.
            default:
                type = NotificationType.APP_FILTER;
                filterId = matchApp(notificationInfo.getPackageName(), family.getValue());
                break;
        }
        if (filterId == null) {
            MFLogger.d(TAG, "addNotification - no filter matches " + notificationInfo.getSource() + " " + notificationInfo.getPackageName());
            return false;
        }
        HourNotification hourNotification = AppDataProvider.getInstance().getHourNotificationProvider()
                .getHourNotification(filterId, family.name());
        // An hour becomes a dial angle at 30 degrees an hour, with 12 wrapping to 0. Examples:
        // hour 3 gives 90, hour 15 gives 3 * 30 = 90, and hour 12 gives 0. Without an hour
        // notification, the default angle for this serial and notification type is used.
        int degrees = hourNotification != null ? (hourNotification.getHour() % 12) * 30
                : HandAnglesDefaultSetting.HandAnglesDefault.getHandAnglesNotificationType(serial, type);
        // The settings set the flag for a filter that only vibrates; one with an hour has it off.
        boolean vibrationOnly = hourNotification != null && hourNotification.isVibrationOn();
        MFLogger.d(TAG, "addNotification - " + type + " matches " + filterId + ", hands to " + degrees);
        // The hands move only under hand control: one animation takes it, moves the hands, plays
        // the vibration and gives the hands back to the time.
        List<AnimationSetting> settings = new ArrayList<>();
        if (!vibrationOnly) {
            // Both the hour and the minute hand go to the same angle by the shortest path, so
            // together they point at one spot on the dial.
            settings.add(new HandMovementSetting(HandAnimationEnum.MovingType.POSITION, Arrays.asList(
                    new HandMovementSetting.HandSetting(HandAnimationEnum.HandId.HOUR, degrees,
                            HandAnimationEnum.Direction.SHORTEST_PATH, HandAnimationEnum.Speed.FULL),
                    new HandMovementSetting.HandSetting(HandAnimationEnum.HandId.MINUTE, degrees,
                            HandAnimationEnum.Direction.SHORTEST_PATH, HandAnimationEnum.Speed.FULL))));
        }
        // The vibration is always added, and last, after any hand move in the same list.
        settings.add(new LightVibrationSetting((short) 1, 0, null, false, 3000));
        IButtonConnectivity deviceController = PortfolioApp.getDeviceController();
        // Device errors are logged and swallowed, and the method still returns true.
        try {
            // Without a controller nothing is sent, but a match still returns true.
            if (deviceController != null) {
                deviceController.microAppPlayAnimation(serial, settings, true);
            }
        } catch (Exception e) {
            MFLogger.e(TAG, "addNotification - e=" + e);
        }
        return true;
    }

    /**
     * The hour notification id of the first contact of the first matching group, or null.
     */
    private String matchContact(List<ContactGroup> groups) {
        // Only the first group and its first contact count. Example: groups [A with contacts 7 and
        // 9, B with contact 4] give "7".
        if (groups == null || groups.isEmpty()) {
            return null;
        }
        List<Contact> contacts = groups.get(0).getContacts();
        // The id is made a string so that contact ids and package names use the same hour
        // notification lookup key.
        return contacts == null || contacts.isEmpty() ? null : String.valueOf(contacts.get(0).getContactId());
    }

    /**
     * The package name when an enabled app filter of the family names it, or null.
     */
    private String matchApp(String packageName, int deviceFamily) {
        if (TextUtils.isEmpty(packageName)) {
            return null;
        }
        List<AppFilter> appFilters = AppDataProvider.getInstance().getAppFilterProvider().getAllAppFilters();
        if (appFilters != null) {
            for (AppFilter appFilter : appFilters) {
                // All three conditions must hold: the filter is enabled, has the same family value
                // and has a type equal to the package name. The first such filter wins, and the
                // package name itself is returned as the id.
                if (appFilter.isEnabled() && appFilter.getDeviceFamily() == deviceFamily
                        && packageName.equals(appFilter.getType())) {
                    return packageName;
                }
            }
        }
        return null;
    }
}
