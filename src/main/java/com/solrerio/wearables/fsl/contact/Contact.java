/*
 * Maps one row of the "contact" table: a person's names, an id column of its own, three switches
 * for call, SMS and email, and a link to the owning group. Its numbers and addresses live in child
 * tables that point back at the contact and are loaded eagerly. ContactProviderImpl reads the
 * switches and the child lists to decide whether an incoming call, message or email matches.
 */
package com.solrerio.wearables.fsl.contact;

import com.j256.ormlite.dao.ForeignCollection;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.table.DatabaseTable;
import com.solrerio.wearables.fsl.shared.BaseModel;
import java.util.ArrayList;
import java.util.List;

/**
 * A phone contact in a contact group, with the ways (call, SMS, email) it notifies by.
 */
@DatabaseTable(tableName = "contact")
public class Contact extends BaseModel {
    /**
     * Stored in its own column; ContactProviderImpl removes contacts and their children by
     * getDbRowId, not by this value.
     */
    @DatabaseField(columnName = "contactId")
    protected int contactId;

    @DatabaseField(columnName = "firstName")
    protected String firstName;

    @DatabaseField(columnName = "lastName")
    protected String lastName;

    /**
     * Read by the call matcher: when false, this contact's numbers are skipped for incoming calls.
     */
    @DatabaseField(columnName = "useCall")
    protected boolean useCall;

    /**
     * Read by the SMS matcher; when false, the contact's numbers are ignored for messages even if
     * useCall is true.
     */
    @DatabaseField(columnName = "useSms")
    protected boolean useSms;

    /**
     * Read by the email matcher; when false, none of the contact's addresses are compared.
     */
    @DatabaseField(columnName = "useEmail")
    protected boolean useEmail;

    /**
     * Auto-refreshed, so reading a contact also reads the group row it belongs to.
     */
    @DatabaseField(columnName = "contactGroup", foreign = true, foreignAutoRefresh = true)
    protected ContactGroup contactGroup;

    /**
     * Filled from the PhoneNumber rows whose contact column points at this contact.
     */
    @ForeignCollectionField(eager = true)
    protected ForeignCollection<PhoneNumber> phoneNumbers;

    @ForeignCollectionField(eager = true)
    protected ForeignCollection<EmailAddress> emailAddresses;

    public int getContactId() {
        return contactId;
    }

    public void setContactId(int contactId) {
        this.contactId = contactId;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public boolean isUseCall() {
        return useCall;
    }

    public void setUseCall(boolean useCall) {
        this.useCall = useCall;
    }

    public boolean isUseSms() {
        return useSms;
    }

    public void setUseSms(boolean useSms) {
        this.useSms = useSms;
    }

    public boolean isUseEmail() {
        return useEmail;
    }

    public void setUseEmail(boolean useEmail) {
        this.useEmail = useEmail;
    }

    public ContactGroup getContactGroup() {
        return contactGroup;
    }

    public void setContactGroup(ContactGroup contactGroup) {
        this.contactGroup = contactGroup;
    }

    /**
     * First and last name joined by a space, leaving out the missing ones.
     */
    public String getDisplayName() {
        // Null names count as empty and spaces are trimmed, so the result is never null.
        String first = firstName == null ? "" : firstName.trim();
        String last = lastName == null ? "" : lastName.trim();
        if (first.isEmpty()) {
            return last;
        }
        // For first " Ann " and last null the result is "Ann"; both missing give "".
        return last.isEmpty() ? first : first + " " + last;
    }

    public List<PhoneNumber> getPhoneNumbers() {
        // Empty when the contact was never loaded; a copy either way, so changes do not reach the
        // stored collection.
        return phoneNumbers == null ? new ArrayList<PhoneNumber>() : new ArrayList<PhoneNumber>(phoneNumbers);
    }

    public List<EmailAddress> getEmailAddresses() {
        return emailAddresses == null ? new ArrayList<EmailAddress>() : new ArrayList<EmailAddress>(emailAddresses);
    }
}
