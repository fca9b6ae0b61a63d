package com.solrerio;

import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;
import android.text.TextUtils;

import com.solrerio.wearables.fsl.contact.Contact;
import com.solrerio.wearables.fsl.contact.ContactGroup;
import com.evlaria.frameworks.common.log.MFLogger;
import com.portfolio.platform.helper.DeviceHelper;
import com.portfolio.platform.model.ContactWrapper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public class GetContactsUseCase extends UseCase<GetContactsUseCase.GetContactsRequest, GetContactsUseCase.GetContactsResponse, UseCase.ErrorValue> {
    /**
     * Falls back to display_name for sorting when hasHoneycomb() is false.
     */
    public static final String sortKeyColumn = ContactUtils.hasHoneycomb()?"sort_key":"display_name";
    public final Context context;
    public final String tag = GetContactsUseCase.class.getSimpleName();

    public GetContactsUseCase(Context context) {
        Preconditions2.checkNotNull(context);
        this.context = context;
    }

    /**
     * Loads phone and e-mail contacts, removes duplicates, marks the ones already in a contact
     * group, and returns them sorted by sort key.
     */
    @Override
    public void executeUseCase(GetContactsUseCase.GetContactsRequest requestValues) {
        MFLogger.d(this.tag, "executeUseCase");
        List contacts = new ArrayList();
        // AND binds tighter than OR, so the has_phone_number check applies only to phone rows;
        // e-mail rows pass whether or not a number exists.
        Cursor cur = this.context.getContentResolver().query(ContactsContract.Data.CONTENT_URI, new String[]{"contact_id", "display_name", "data1", "has_phone_number", sortKeyColumn}, "has_phone_number!=0 AND mimetype=? OR mimetype=?", new String[]{"vnd.android.cursor.item/phone_v2", "vnd.android.cursor.item/email_v2"}, (String)null);
        if(cur != null) {
            while(cur.moveToNext()) {
                int id = cur.getInt(cur.getColumnIndex("contact_id"));
                String name = cur.getString(cur.getColumnIndex("display_name"));
                String data1 = cur.getString(cur.getColumnIndex("data1"));
                // Only a value of exactly 1 counts as having a phone number.
                boolean hasPhoneNumber = cur.getInt(cur.getColumnIndex("has_phone_number")) == 1;
                String sortKey = cur.getString(cur.getColumnIndex(sortKeyColumn));
                MFLogger.d(this.tag, "getContacts: id = " + id + ", name = " + name + ", data1 = " + data1 + ", hasPhoneNumber = " + hasPhoneNumber + ", sortKey = " + sortKey);
                Iterator contact1 = contacts.iterator();

                // A contact may appear once per phone number or e-mail; keep only the first row.
                boolean existed;
                // Linear search over the kept contacts, so dedup costs O(n squared) in rows.
                while(true) {
                    if(contact1.hasNext()) {
                        ContactWrapper contact = (ContactWrapper)contact1.next();
                        if(contact.getContact().getContactId() != id) {
                            continue;
                        }

                        existed = true;
                        break;
                    }

                    existed = false;
                    break;
                }

                if(!existed) {
                    Contact contact2 = new Contact();
                    contact2.setContactId(id);
                    contact2.setFirstName(name);
                    ContactWrapper wrapper = new ContactWrapper(contact2, false, false, sortKey);
                    wrapper.setData1(data1);
                    wrapper.setHasPhoneNumber(hasPhoneNumber);
                    contacts.add(wrapper);
                }
            }

            // Closed only after the loop; an exception inside the loop leaves the cursor open.
            cur.close();
        }

        int selectedCount = 0;
        // Groups are loaded for the device type of the requested serial.
        List result = ContactGroupManager.getInstance().getAllContactGroups(DeviceHelper.getDeviceFamily(requestValues.getDeviceSerial()));
        Iterator groupIterator = result.iterator();

        while(groupIterator.hasNext()) {
            ContactGroup values = (ContactGroup)groupIterator.next();
            Iterator contactIterator = contacts.iterator();

            while(contactIterator.hasNext()) {
                ContactWrapper value = (ContactWrapper)contactIterator.next();
                List contacts2 = values.getContacts();
                // Only the first contact of each group is compared; groups with no contacts are
                // skipped.
                if(!contacts2.isEmpty() && ((Contact)contacts2.get(0)).getContactId() == value.getContact().getContactId()) {
                    value.setSelected(true);
                    // Counts matches, so a contact that heads several groups is counted more than
                    // once.
                    ++selectedCount;
                }
            }
        }

        Collections.sort(contacts, new Comparator<ContactWrapper>() {
            @Override
            public int compare(ContactWrapper lhs, ContactWrapper rhs) {
                String sortKey1 = lhs.getSortKey();
                String sortKey2 = rhs.getSortKey();
                // Case-insensitive sort-key order; an empty key sorts before a non-empty one, and
                // two empty keys compare equal.
                return !TextUtils.isEmpty(sortKey1) && !TextUtils.isEmpty(sortKey2)?sortKey1.toUpperCase().compareTo(sortKey2.toUpperCase()):(!TextUtils.isEmpty(sortKey1) && TextUtils.isEmpty(sortKey2)?1:(TextUtils.isEmpty(sortKey1) && !TextUtils.isEmpty(sortKey2)?-1:0));
            }
        });
        // The response always arrives through onSuccess, even when the cursor was null and the
        // list is empty.
        this.getUseCaseCallback().onSuccess(new GetContactsUseCase.GetContactsResponse(contacts, selectedCount));
    }

    public static final class GetContactsResponse implements UseCase.ResponseValue {
        public final List<ContactWrapper> contacts;
        public int selectedCount;

        public GetContactsResponse(List<ContactWrapper> contacts, int selectedCount) {
            Preconditions2.checkNotNull(contacts, "apps cannot be null!");
            this.contacts = contacts;
            this.selectedCount = selectedCount;
        }

        public List<ContactWrapper> getContacts() {
            return this.contacts;
        }

        public int getSelectedCount() {
            return this.selectedCount;
        }
    }

    public static final class GetContactsRequest implements UseCase.RequestValues {
        public final String deviceSerial;

        /**
         * A null serial fails here, before any query runs.
         */
        public GetContactsRequest(String deviceSerial) {
            Preconditions2.checkNotNull(deviceSerial);
            this.deviceSerial = deviceSerial;
        }

        public String getDeviceSerial() {
            return this.deviceSerial;
        }
    }
}
