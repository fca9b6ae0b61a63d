package com.portfolio.platform.model;

import android.text.TextUtils;

import com.solrerio.wearables.fsl.contact.Contact;

public class ContactWrapper {
    public Contact contact;
    public boolean isSelected;
    public boolean isPreSelected;
    public boolean mHasPhoneNumber;
    public String mData1;
    public final String sortKey;

    public ContactWrapper(Contact contact, boolean isSelected, boolean isPreSelected, String sortKey) {
        this.contact = contact;
        this.isSelected = isSelected;
        this.isPreSelected = isPreSelected;
        // A null sort key is stored as "", so the getter never returns null.
        this.sortKey = sortKey == null ? "" : sortKey;
    }

    /**
     * Returns the upper-cased first letter for section grouping. An empty key, or one starting
     * with a non-letter, gives '#', e.g. "anna" gives 'A' and "9th" gives '#'.
     */
    private char getFirstChar(String key) {
        if (TextUtils.isEmpty(key)) {
            return '#';
        }
        char cap = Character.toUpperCase(key.charAt(0));
        if (Character.isAlphabetic(cap)) {
            return cap;
        }
        return '#';
    }

    public Contact getContact() {
        return contact;
    }

    public String getData1() {
        return mData1;
    }

    public String getSortKey() {
        if (sortKey == null) {
            return "";
        }
        return sortKey;
    }

    public char getSortKeyInRightFormat() {
        return getFirstChar(sortKey);
    }

    public boolean hasPhoneNumber() {
        return mHasPhoneNumber;
    }

    public boolean isPreSelected() {
        return isPreSelected;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setContact(Contact contact) {
        this.contact = contact;
    }

    public void setData1(String data1) {
        mData1 = data1;
    }

    public void setHasPhoneNumber(boolean hasPhoneNumber) {
        mHasPhoneNumber = hasPhoneNumber;
    }

    public void setPreSelected(boolean preSelected) {
        isPreSelected = preSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
