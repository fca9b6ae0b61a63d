package com.solrerio.wearables.fsl.contact;

import android.content.Context;
import android.telephony.PhoneNumberUtils;
import android.util.Log;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.solrerio.wearables.fsl.shared.BaseDbProvider;
import com.solrerio.wearables.fsl.shared.UpgradeCommand;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Contact groups on an ORMLite database; errors are logged and the caller gets an empty result.
 */
public class ContactProviderImpl extends BaseDbProvider implements ContactProvider {
    private static final String TAG = "ContactProviderImpl";

    public ContactProviderImpl(Context context, String databaseName) {
        super(context, databaseName);
    }

    @Override
    public Class<?>[] getDbEntities() {
        return new Class<?>[]{ContactGroup.class, Contact.class, PhoneNumber.class, EmailAddress.class};
    }

    @Override
    public int getDbVersion() {
        return 2;
    }

    /**
     * No steps of its own; subclasses add theirs to the returned map.
     */
    @Override
    public Map<Integer, UpgradeCommand> getDbUpgrades() {
        return new HashMap<Integer, UpgradeCommand>();
    }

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
        try {
            return getContactGroupDao().queryForAll();
        } catch (SQLException e) {
            Log.e(TAG, "Error inside " + TAG + ".getAllContactGroups - e=" + e);
            return new ArrayList<ContactGroup>();
        }
    }

    @Override
    public ContactGroup getContactGroup(int contactGroupId) {
        try {
            return getContactGroupDao().queryForId(contactGroupId);
        } catch (SQLException e) {
            Log.e(TAG, "Error inside " + TAG + ".getContactGroup - e=" + e);
            return null;
        }
    }

    @Override
    public List<ContactGroup> getContactGroupsMatchingIncomingCall(String phoneNumber, int deviceFamily) {
        List<ContactGroup> matching = new ArrayList<ContactGroup>();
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
            if (hasContactWithNumber(group, phoneNumber, false)) {
                matching.add(group);
            }
        }
        return matching;
    }

    @Override
    public List<ContactGroup> getContactGroupsMatchingEmail(String email, int deviceFamily) {
        List<ContactGroup> matching = new ArrayList<ContactGroup>();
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
        try {
            return getContactGroupDao().queryBuilder().where().eq("enabled", true).and().eq("deviceFamily", deviceFamily).query();
        } catch (SQLException e) {
            Log.e(TAG, "Error inside " + TAG + ".getEnabledGroups - e=" + e);
            return new ArrayList<ContactGroup>();
        }
    }

    private static boolean hasContactWithNumber(ContactGroup group, String phoneNumber, boolean call) {
        if (phoneNumber == null) {
            return false;
        }
        for (Contact contact : group.getContacts()) {
            if (call ? !contact.isUseCall() : !contact.isUseSms()) {
                continue;
            }
            for (PhoneNumber number : contact.getPhoneNumbers()) {
                if (number.getNumber() != null && PhoneNumberUtils.compare(number.getNumber(), phoneNumber)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void saveContactGroup(ContactGroup contactGroup) {
        if (contactGroup == null) {
            Log.e(TAG, "Can't saveContactGroup");
            return;
        }
        try {
            getContactGroupDao().createOrUpdate(contactGroup);
        } catch (SQLException e) {
            Log.e(TAG, "Error inside " + TAG + ".saveContactGroup - e=" + e);
        }
    }

    @Override
    public void saveContact(Contact contact) {
        if (contact == null) {
            Log.e(TAG, "Can't saveContact");
            return;
        }
        try {
            getContactDao().createOrUpdate(contact);
        } catch (SQLException e) {
            Log.e(TAG, "Error inside " + TAG + ".saveContact - e=" + e);
        }
    }

    @Override
    public void savePhoneNumber(PhoneNumber phoneNumber) {
        if (phoneNumber == null) {
            Log.e(TAG, "Can't savePhoneNumber");
            return;
        }
        try {
            getPhoneNumberDao().createOrUpdate(phoneNumber);
        } catch (SQLException e) {
            Log.e(TAG, "Error inside " + TAG + ".savePhoneNumber - e=" + e);
        }
    }

    @Override
    public void saveEmailAddress(EmailAddress emailAddress) {
        if (emailAddress == null) {
            Log.e(TAG, "Can't saveEmailAddress");
            return;
        }
        try {
            getEmailAddressDao().createOrUpdate(emailAddress);
        } catch (SQLException e) {
            Log.e(TAG, "Error inside " + TAG + ".saveEmailAddress - e=" + e);
        }
    }

    @Override
    public void removeContactGroup(ContactGroup contactGroup) {
        if (contactGroup == null) {
            return;
        }
        try {
            for (Contact contact : contactGroup.getContacts()) {
                DeleteBuilder<PhoneNumber, Integer> deleteNumbers = getPhoneNumberDao().deleteBuilder();
                deleteNumbers.where().eq("contact", contact.getDbRowId());
                deleteNumbers.delete();
                DeleteBuilder<EmailAddress, Integer> deleteAddresses = getEmailAddressDao().deleteBuilder();
                deleteAddresses.where().eq("contact", contact.getDbRowId());
                deleteAddresses.delete();
                getContactDao().deleteById(contact.getDbRowId());
            }
            getContactGroupDao().deleteById(contactGroup.getDbRowId());
        } catch (SQLException e) {
            Log.e(TAG, "Error inside " + TAG + ".removeContactGroup - e=" + e);
        }
    }

    @Override
    public void removeAllContactGroups() {
        try {
            getEmailAddressDao().deleteBuilder().delete();
            getPhoneNumberDao().deleteBuilder().delete();
            getContactDao().deleteBuilder().delete();
            getContactGroupDao().deleteBuilder().delete();
        } catch (SQLException e) {
            Log.e(TAG, "Error inside " + TAG + ".removeAllContactGroups - e=" + e);
        }
    }
}
