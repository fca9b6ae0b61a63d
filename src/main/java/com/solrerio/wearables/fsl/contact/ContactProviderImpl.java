/*
 * Implements the contact store on the shared database base class, which supplies databaseHelper
 * and the tryQuery, tryRun, saveRow and deleteWhere helpers. Every matcher first reads the enabled
 * groups of the device family in one query, then checks each group's eagerly loaded contacts in
 * memory: the contact's call, SMS or email switch must be on and one of its numbers or addresses
 * must match. Removal walks the tree from the leaves up, numbers and addresses before contacts
 * before groups, so no row is left pointing at a deleted parent.
 */
package com.solrerio.wearables.fsl.contact;

import android.content.Context;
import android.telephony.PhoneNumberUtils;

import com.j256.ormlite.dao.Dao;
import com.solrerio.wearables.fsl.shared.BaseDbProvider;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * Contact groups on an ORMLite database; errors are logged and the caller gets an empty result.
 */
public class ContactProviderImpl extends BaseDbProvider implements ContactProvider {
    /**
     * Handed to the base class to name this store in its log output.
     */
    private static final String TAG = "ContactProviderImpl";

    public ContactProviderImpl(Context context, String databaseName) {
        super(context, databaseName, TAG);
    }

    @Override
    public Class<?>[] getDbEntities() {
        // The four row types this database holds; all of them are needed because groups, contacts,
        // numbers and addresses reference one another.
        return new Class<?>[]{ContactGroup.class, Contact.class, PhoneNumber.class, EmailAddress.class};
    }

    @Override
    public int getDbVersion() {
        return 2;
    }

    /**
     * Each DAO getter asks the shared helper for the DAO of one row type and may throw
     * SQLException, which the callers leave to tryQuery or tryRun.
     */
    private Dao<ContactGroup, Integer> getContactGroupDao() throws SQLException {
        return databaseHelper.getDao(ContactGroup.class);
    }

    private Dao<Contact, Integer> getContactDao() throws SQLException {
        return databaseHelper.getDao(Contact.class);
    }

    private Dao<PhoneNumber, Integer> getPhoneNumberDao() throws SQLException {
        return databaseHelper.getDao(PhoneNumber.class);
    }

    private Dao<EmailAddress, Integer> getEmailAddressDao() throws SQLException {
        return databaseHelper.getDao(EmailAddress.class);
    }

    @Override
    public List<ContactGroup> getAllContactGroups() {
        return tryQuery("getAllContactGroups", new ArrayList<ContactGroup>(), () -> getContactGroupDao().queryForAll());
    }

    @Override
    public ContactGroup getContactGroup(int contactGroupId) {
        // The null given here is what callers get when the id is missing or the lookup fails.
        return tryQuery("getContactGroup", null, () -> getContactGroupDao().queryForId(contactGroupId));
    }

    @Override
    public List<ContactGroup> getContactGroupsMatchingIncomingCall(String phoneNumber, int deviceFamily) {
        List<ContactGroup> matching = new ArrayList<ContactGroup>();
        // The family filter runs in the database and the number check in memory; if the query
        // fails no group is returned.
        for (ContactGroup group : getEnabledGroups(deviceFamily)) {
            if (hasContactWithNumber(group, phoneNumber, true)) {
                matching.add(group);
            }
        }
        return matching;
    }

    @Override
    public List<ContactGroup> getContactGroupsMatchingSms(String phoneNumber, int deviceFamily) {
        List<ContactGroup> matching = new ArrayList<ContactGroup>();
        for (ContactGroup group : getEnabledGroups(deviceFamily)) {
            // false selects the useSms switch instead of useCall inside hasContactWithNumber.
            if (hasContactWithNumber(group, phoneNumber, false)) {
                matching.add(group);
            }
        }
        return matching;
    }

    @Override
    public List<ContactGroup> getContactGroupsMatchingEmail(String email, int deviceFamily) {
        List<ContactGroup> matching = new ArrayList<ContactGroup>();
        // A null address would make equalsIgnoreCase throw below, so it returns no groups at once.
        if (email == null) {
            return matching;
        }
        for (ContactGroup group : getEnabledGroups(deviceFamily)) {
            if (hasContactWithEmail(group, email)) {
                matching.add(group);
            }
        }
        return matching;
    }

    private static boolean hasContactWithEmail(ContactGroup group, String email) {
        for (Contact contact : group.getContacts()) {
            if (!contact.isUseEmail()) {
                continue;
            }
            for (EmailAddress address : contact.getEmailAddresses()) {
                if (email.equalsIgnoreCase(address.getAddress())) {
                    return true;
                }
            }
        }
        return false;
    }

    private List<ContactGroup> getEnabledGroups(int deviceFamily) {
        // Both conditions are applied by the database; a group needs its enabled column true and
        // the same device family.
        return tryQuery("getEnabledGroups", new ArrayList<ContactGroup>(),
                () -> getContactGroupDao().queryBuilder().where().eq("enabled", true).and().eq("deviceFamily", deviceFamily).query());
    }

    /**
     * call picks which switch gates a contact: useCall when true, useSms when false.
     */
    private static boolean hasContactWithNumber(ContactGroup group, String phoneNumber, boolean call) {
        if (phoneNumber == null) {
            return false;
        }
        for (Contact contact : group.getContacts()) {
            if (call ? !contact.isUseCall() : !contact.isUseSms()) {
                continue;
            }
            for (PhoneNumber number : contact.getPhoneNumbers()) {
                // PhoneNumberUtils.compare tolerates differences in formatting between the two
                // numbers; stored nulls are skipped before the call.
                if (number.getNumber() != null && PhoneNumberUtils.compare(number.getNumber(), phoneNumber)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void saveContactGroup(ContactGroup contactGroup) {
        saveRow("saveContactGroup", ContactGroup.class, contactGroup);
    }

    @Override
    public void saveContact(Contact contact) {
        saveRow("saveContact", Contact.class, contact);
    }

    @Override
    public void savePhoneNumber(PhoneNumber phoneNumber) {
        saveRow("savePhoneNumber", PhoneNumber.class, phoneNumber);
    }

    @Override
    public void saveEmailAddress(EmailAddress emailAddress) {
        saveRow("saveEmailAddress", EmailAddress.class, emailAddress);
    }

    @Override
    public void removeContactGroup(ContactGroup contactGroup) {
        // A null group is ignored without logging.
        if (contactGroup == null) {
            return;
        }
        tryRun("removeContactGroup", () -> {
            // Only contacts present in the passed object's collection are removed, so a group
            // built in code rather than read from the database loses no contacts.
            for (Contact contact : contactGroup.getContacts()) {
                deleteWhere(PhoneNumber.class, "contact", contact.getDbRowId());
                deleteWhere(EmailAddress.class, "contact", contact.getDbRowId());
                getContactDao().deleteById(contact.getDbRowId());
            }
            // The group row goes last, after every row that points at it.
            getContactGroupDao().deleteById(contactGroup.getDbRowId());
        });
    }

    @Override
    public void removeAllContactGroups() {
        tryRun("removeAllContactGroups", () -> {
            // A delete builder with no where clause removes every row; the tables are emptied
            // children first, groups last.
            getEmailAddressDao().deleteBuilder().delete();
            getPhoneNumberDao().deleteBuilder().delete();
            getContactDao().deleteBuilder().delete();
            getContactGroupDao().deleteBuilder().delete();
        });
    }
}
