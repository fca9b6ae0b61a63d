/*
 * Callbacks a contact search presenter uses to drive its screen: the loading dialog, the contact
 * list, the selection and its count, the next button, and leaving once a selection has been saved.
 */
package com.solrerio;

import com.portfolio.platform.model.ContactWrapper;

import java.util.List;

/**
 * The contact search screen as its presenter drives it.
 */
public interface NotificationContactsView extends BaseView<ContactView> {
    void showLoadingDialog();

    void hideLoadingDialog();

    void updateContacts(List<ContactWrapper> contacts);

    void clearSelection();

    /**
     * visible false hides the count (onboarding).
     */
    void showSelectedCount(int selectedCount, boolean visible);

    void updateNextButton(boolean next);

    /**
     * The selection was saved: leaves the screen and, with an hour notification, opens its editor.
     */
    void onContactSelected(String deviceId, boolean selected, String color, HourNotification hourNotification);
}
