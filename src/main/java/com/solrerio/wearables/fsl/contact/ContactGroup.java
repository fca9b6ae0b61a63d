/*
 * Maps the "contactgroup" table: a notification filter for one device family with its contacts
 * loaded eagerly. ContactProviderImpl selects enabled groups by this family and then walks the
 * contacts in memory to match a caller or sender.
 */
package com.solrerio.wearables.fsl.contact;

import com.j256.ormlite.dao.ForeignCollection;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.table.DatabaseTable;
import com.solrerio.wearables.fsl.shared.BaseFeatureModel;
import java.util.ArrayList;
import java.util.List;

/**
 * Notification filter for a group of contacts.
 */
@DatabaseTable(tableName = "contactgroup")
public class ContactGroup extends BaseFeatureModel {
    /**
     * Compared for equality in the provider's enabled-groups query; only groups with the caller's
     * family value are matched.
     */
    @DatabaseField(columnName = "deviceFamily")
    protected int deviceFamily;

    /**
     * Eager so that matching can loop over contacts without a further query per group.
     */
    @ForeignCollectionField(eager = true)
    protected ForeignCollection<Contact> contacts;

    public int getDeviceFamily() {
        return deviceFamily;
    }

    public void setDeviceFamily(int deviceFamily) {
        this.deviceFamily = deviceFamily;
    }

    /**
     * The group's stored contacts; empty for a group not read from the database.
     */
    public List<Contact> getContacts() {
        // A new list, so the caller may change it without touching the stored collection.
        return contacts == null ? new ArrayList<Contact>() : new ArrayList<Contact>(contacts);
    }
}
