/*
 * Builds one enabled group for device family 1 in setUp, holding a call-only contact with one
 * number. The tests check that the group reads back with its children, that calls and SMS are
 * matched by number, contact settings and family, and that a removed group neither lists nor
 * matches.
 */
package com.solrerio.wearables.fsl.contact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ContactProviderImplTest {
    private ContactProviderImpl provider;
    private ContactGroup group;

    @Before
    public void setUp() {
        provider = new ContactProviderImpl(RuntimeEnvironment.getApplication(), "u1_entourage.db");
        group = new ContactGroup();
        group.setEnabled(true);
        group.setDeviceFamily(1);
        group.setColor("blue");
        // Each parent is saved before the child that refers to it: group, then contact, then
        // number.
        provider.saveContactGroup(group);
        Contact contact = new Contact();
        contact.setContactId(42);
        contact.setFirstName("Ada");
        contact.setUseCall(true);
        contact.setContactGroup(group);
        provider.saveContact(contact);
        PhoneNumber number = new PhoneNumber();
        number.setNumber("+1 555 0100");
        number.setContact(contact);
        provider.savePhoneNumber(number);
    }

    @Test
    public void groupWithContactAndNumberReadsBackAndMatchesCalls() {
        ContactGroup stored = provider.getAllContactGroups().get(0);
        assertEquals("blue", stored.getColor());
        assertEquals("Ada", stored.getContacts().get(0).getDisplayName());
        assertEquals(1, stored.getContacts().get(0).getPhoneNumbers().size());

        // The caller number has no spaces, yet it is expected to match the stored "+1 555 0100".
        assertEquals(1, provider.getContactGroupsMatchingIncomingCall("+15550100", 1).size());
        // The contact takes calls only, and the group belongs to family 1.
        assertTrue(provider.getContactGroupsMatchingSms("+15550100", 1).isEmpty());
        assertTrue(provider.getContactGroupsMatchingIncomingCall("+15550100", 2).isEmpty());
    }

    @Test
    public void missingGroupGivesNullAndRemovedGroupIsGone() {
        // 999 is an id no group was given; the lookup is expected to give null rather than throw.
        assertNull(provider.getContactGroup(999));

        // Looked up by the row id that the group saved in setUp received.
        provider.removeContactGroup(provider.getContactGroup(group.getDbRowId()));
        assertTrue(provider.getAllContactGroups().isEmpty());
        // With the group gone, its contact's number no longer matches a call.
        assertTrue(provider.getContactGroupsMatchingIncomingCall("+15550100", 1).isEmpty());
    }
}
