/*
 * Describes the store behind contact-based notification filtering: reading groups, finding the
 * groups that match an incoming call, message or email for a device family, and writing or
 * removing rows. Groups, contacts, numbers and addresses are saved one row at a time, so a caller
 * saves a parent before the children that point at it.
 */
package com.solrerio.wearables.fsl.contact;

import java.util.List;

/**
 * Store of the contact groups whose calls, messages and emails reach the watch.
 */
public interface ContactProvider {
    /**
     * Every stored group, enabled or not and of any device family.
     */
    List<ContactGroup> getAllContactGroups();

    /**
     * Looks a group up by its row id; the implementation gives null when none is found or the read
     * fails.
     */
    ContactGroup getContactGroup(int contactGroupId);

    /**
     * The enabled groups of the device family with a contact that takes calls from this number.
     */
    List<ContactGroup> getContactGroupsMatchingIncomingCall(String phoneNumber, int deviceFamily);

    /**
     * The enabled groups of the device family with a contact that takes messages from this number.
     */
    List<ContactGroup> getContactGroupsMatchingSms(String phoneNumber, int deviceFamily);

    /**
     * The enabled groups of the device family with a contact that takes emails from this address.
     */
    List<ContactGroup> getContactGroupsMatchingEmail(String email, int deviceFamily);

    /**
     * Writes only the group row; its contacts must be saved with saveContact.
     */
    void saveContactGroup(ContactGroup contactGroup);

    void saveContact(Contact contact);

    void savePhoneNumber(PhoneNumber phoneNumber);

    /**
     * Writes one address row; its contact link decides which contact it belongs to.
     */
    void saveEmailAddress(EmailAddress emailAddress);

    /**
     * Removes the group with its contacts and their numbers and addresses.
     */
    void removeContactGroup(ContactGroup contactGroup);

    /**
     * Empties the group, contact, phone number and email address tables alike.
     */
    void removeAllContactGroups();
}
