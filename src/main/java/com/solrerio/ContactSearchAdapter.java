/*
 * Shows the contacts on the search screen by way of ContactAdapter's filtered list, and can blank
 * it while the list is being refreshed.
 */
package com.solrerio;

import com.portfolio.platform.model.ContactWrapper;

import java.util.ArrayList;
import java.util.List;

/**
 * The contact list of the contact search screen: the contact adapter, emptied while the phone's
 * contacts are read again.
 */
public class ContactSearchAdapter extends ContactAdapter {

    /** Hears a tap on a contact. */
    public interface OnContactClickListener extends ContactClickListener {
    }

    public ContactSearchAdapter(List<ContactWrapper> list) {
        super(list);
    }

    /**
     * The listener is passed to the parent's setListener, so only one listener is held at a time.
     */
    public void setOnContactClickListener(OnContactClickListener listener) {
        setListener(listener);
    }

    /** The contacts shown now. */
    public List getItems() {
        // Returns the filtered list, not the whole list given to the constructor.
        return getFilteredContacts();
    }

    /** Shows no contacts until the next refresh. */
    public void reset() {
        // A new empty list replaces the reference, so the old list object is not changed;
        // notifyDataSetChanged() makes the list redraw with no rows.
        this.filteredContacts = new ArrayList<>();
        notifyDataSetChanged();
    }
}
