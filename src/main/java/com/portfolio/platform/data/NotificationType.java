/*
 * Binds each constant to one string resource id, fixed at construction and read either through the
 * public field or through getSectionTitleResId. The last two constants point at empty-list message
 * strings rather than at type names, so a list can show its empty text through the same title
 * lookup.
 */
package com.portfolio.platform.data;

import com.emporioarmani.connected.R;

/**
 * Kinds of notification the watch signals, also used as the section headers (and empty
 * placeholders) of the notification lists.
 */
public enum NotificationType {
    CALL(R.string.notification_type_call),
    SMS(R.string.notification_type_sms),
    EMAIL(R.string.notification_type_email),
    APP_FILTER(R.string.notification_type_apps),
    CONTACT(R.string.notification_type_contacts),
    CODE_WORD(R.string.notification_type_code_words),
    FITNESS_GOAL_ACHIEVED(R.string.notification_type_fitness_goal_achieved),
    /**
     * From here on the resource is a message, not a type name.
     */
    CONTACT_EMPTY(R.string.notifications_contact_empty_message),
    APP_EMPTY(R.string.notifications_app_empty_message);

    public final int sectionTitleResId;

    NotificationType(int sectionTitleResId) {
        this.sectionTitleResId = sectionTitleResId;
    }

    public int getSectionTitleResId() {
        return sectionTitleResId;
    }
}
