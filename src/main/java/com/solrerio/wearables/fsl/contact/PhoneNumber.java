/*
 * Maps one row of the "phonenumber" table, tying one number to the contact that owns it.
 */
package com.solrerio.wearables.fsl.contact;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.solrerio.wearables.fsl.shared.BaseModel;

/**
 * One of a contact's phone numbers.
 */
@DatabaseTable(tableName = "phonenumber")
public class PhoneNumber extends BaseModel {
    /**
     * Compared with PhoneNumberUtils.compare for calls and messages; a null number never matches.
     */
    @DatabaseField(columnName = "number")
    protected String number;

    /**
     * The column removeContactGroup deletes by and the link that fills Contact.phoneNumbers.
     */
    @DatabaseField(columnName = "contact", foreign = true, foreignAutoRefresh = true)
    protected Contact contact;

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public Contact getContact() {
        return contact;
    }

    public void setContact(Contact contact) {
        this.contact = contact;
    }
}
