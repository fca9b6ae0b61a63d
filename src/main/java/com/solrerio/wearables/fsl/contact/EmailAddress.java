/*
 * Maps one row of the "emailaddress" table, tying one address to the contact that owns it.
 */
package com.solrerio.wearables.fsl.contact;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.solrerio.wearables.fsl.shared.BaseModel;

/**
 * One of a contact's email addresses.
 */
@DatabaseTable(tableName = "emailaddress")
public class EmailAddress extends BaseModel {
    /**
     * Compared without regard to case when an incoming email is matched.
     */
    @DatabaseField(columnName = "address")
    protected String address;

    /**
     * The column removeContactGroup deletes by and that fills Contact.emailAddresses;
     * auto-refreshed, so the contact is read with the address.
     */
    @DatabaseField(columnName = "contact", foreign = true, foreignAutoRefresh = true)
    protected Contact contact;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public Contact getContact() {
        return contact;
    }

    public void setContact(Contact contact) {
        this.contact = contact;
    }
}
