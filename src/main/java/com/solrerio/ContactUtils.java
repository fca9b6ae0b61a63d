package com.solrerio;

import android.os.Build;

import com.solrerio.wearables.fsl.contact.Contact;
import com.solrerio.wearables.fsl.contact.PhoneNumber;

import java.util.Iterator;
import java.util.List;

public class ContactUtils {
    /**
     * 11 is the Honeycomb API level.
     */
    public static boolean hasHoneycomb() {
        return Build.VERSION.SDK_INT >= 11;
    }

    /**
     * Null, no numbers, or only zero-length numbers count as empty; a null number string throws.
     */
    public static boolean isContactEmpty(Contact contact) {
        if (contact == null) {
            return true;
        }
        List<PhoneNumber> phoneNumbers = contact.getPhoneNumbers();
        if (phoneNumbers != null && phoneNumbers.size() != 0) {
            Iterator<PhoneNumber> it = phoneNumbers.iterator();
            while (it.hasNext()) {
                if (it.next().getNumber().length() > 0) {
                    return false;
                }
            }
        }
        return true;
    }
}
