package com.solrerio;

import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.Manifest;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.emporioarmani.connected.R;
import com.solrerio.wearables.fsl.contact.Contact;
import com.solrerio.wearables.fsl.contact.ContactGroup;
import com.solrerio.wearables.fsl.contact.EmailAddress;
import com.solrerio.wearables.fsl.contact.PhoneNumber;
import com.evlaria.frameworks.buttonservice.utils.FossilDeviceSerialPatternUtil;
import com.evlaria.frameworks.common.enums.Gesture;
import com.evlaria.frameworks.common.log.MFLogger;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.activity.ContactSearchActivity;
import com.portfolio.platform.activity.NotificationActivity;
import com.portfolio.platform.helper.DeviceHelper;
import com.portfolio.platform.model.ContactWrapper;
import com.portfolio.platform.view.LetterFastScroller;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

/**
 * Abstract screen that lists device contacts, lets the user select up to maxSelection of them, and
 * stores each selected contact as its own contact group for the current device family.
 */
public abstract class BaseContactSearchActivity extends BaseConnectedActivity {
    public static final String TAG = ContactSearchActivity.class.getName();
    public RecyclerView recyclerView;
    public RelativeLayout header;
    public TextView clearSelectionButton;
    public TextView cancelButton;
    public ImageView clearButton;
    public ImageView searchButton;
    public LinearLayout searchHeader;
    public LinearLayoutManager layoutManager;
    public EditText searchInput;
    public LetterFastScroller letterListView;
    public View closeButton;
    public TextView selectedText;
    public boolean needsLoad         = true;
    public boolean permissionGranted = false;
    public ContactSearchAdapter            adapter               = null;
    public List<ContactWrapper>            contactWrappers       = new ArrayList<>();
    public int                             initialSelectedCount  = 0;
    public int                             selectedCount         = 0;

    public List<PhoneNumber>       phoneNumbers   = null;
    public List<List<EmailAddress>> emailAddresses = null;

    public int maxSelection = 0;

    /**
     * Static entry point for the adapter click callback. All selection changes go through
     * toggleContactSelection so the count and the limit stay consistent.
     */
    public static void addSelectionFromActivity(BaseContactSearchActivity activity, ContactWrapper selectedItem) {
        activity.toggleContactSelection(selectedItem);
    }


    public void initViews() {
        setContentView(R.layout.activity_contact_search);

        RelativeLayout selectedContainer = (RelativeLayout) findViewById(R.id.contact_search_select_container);
        selectedText = (TextView) findViewById(R.id.contact_search_selected);
        clearSelectionButton = (TextView) findViewById(R.id.contact_search_clear);
        letterListView = (LetterFastScroller) findViewById(R.id.contact_letter_list_view);
        searchHeader = (LinearLayout) findViewById(R.id.rl_header_search);
        searchButton = (ImageView) findViewById(R.id.btn_search);
        cancelButton = (TextView) findViewById(R.id.tv_cancel);
        clearButton = (ImageView) findViewById(R.id.iv_clear);
        closeButton = findViewById(R.id.btn_close);
        header = (RelativeLayout) findViewById(R.id.rl_header);

        recyclerView = (RecyclerView) findViewById(R.id.contact_search_rv);
        LinearLayout wrapper = (LinearLayout) findViewById(R.id.ll_wrapper);

        applyBrandStatusBarColor(getResources().getColor(R.color.status_color_activity_contact_search));
    }

    /**
     * Setup all pre-requisites before showing the list of contacts
     */
    public void initContactList() {
        // This must be cleared before invalidateOptionsMenu, because onCreateOptionsMenu only
        // inflates the search menu once needsLoad is false.
        needsLoad = false;

        invalidateOptionsMenu();

        initViews();

        updateSelectedCount();

        // Closing saves the selection before opening the notification screen and finishing. The
        // back button does the same thing without opening that screen.
        closeButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                setResult(RESULT_OK);
                saveSelectedContacts();
                NotificationActivity.start(BaseContactSearchActivity.this);
                finish();
            }
        });

        clearButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                searchInput.setText("");
            }
        });
        // Set up canel button in search
        setupCancelButton();

        // Set up search button
        setupSearchButton();

        // Implement list letter
        letterListView.setOnTouchingLetterChangedListener(new LetterFastScroller.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(char section) {
                // A result of -1 means no contact starts with the touched letter, so the list is
                // left where it is.
                int position = adapter.getPositionForSection(section);
                if (position != -1) {
                    layoutManager.scrollToPositionWithOffset(position, 0);
                }
            }
        });

        // These lists must exist before loadContacts runs, because FetchContactTask.onPreExecute
        // clears them and doInBackground appends to them.
        phoneNumbers = new ArrayList<>();
        emailAddresses = new ArrayList<>();
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter wraps the same contactWrappers list that onPostExecute refills in place, so
        // the list is never replaced, only cleared and refilled.
        adapter = new ContactSearchAdapter(contactWrappers);
        // Search contact
        searchInput = (EditText) findViewById(R.id.et_search);
        searchInput.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence text, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence text, int start,
                                          int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Filtering errors are logged and swallowed so that typing never crashes the
                // screen.
                try {
                    adapter.getFilter().filter(editable.toString());
                } catch (Exception e) {
                    MFLogger.e(TAG, "Error Inside " + TAG + ".addTextChangedListener.afterTextChanged - ex=" + e.toString());
                }
            }
        });
        recyclerView.setAdapter(adapter);
        adapter.setOnContactClickListener((ContactSearchAdapter.OnContactClickListener) selectedItem -> addSelectionFromActivity(this, selectedItem));

        clearSelectionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clears the pre-selected and selected flags on each contact item. Items of other
                // types in the adapter are skipped. The counter is then reset to 0.
                Iterator iterator = adapter.getItems().iterator();

                Object item;
                while (iterator.hasNext()) {
                    item = iterator.next();
                    if (item instanceof ContactWrapper) {
                        ((ContactWrapper) item).setPreSelected(false);
                        ((ContactWrapper) item).setSelected(false);
                    }
                }

                selectedCount = 0;
                adapter.notifyDataSetChanged();
                updateSelectedCount();
            }
        });

        loadContacts();
    }

    /**
     * Request code 12 must match the case handled in onRequestPermissionsResult. If permission is
     * already granted, the list is built right away.
     */
    public void requestContactsPermission() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS)
                == PackageManager.PERMISSION_GRANTED) {
            initContactList();
        } else {
            ActivityCompat.requestPermissions(this,
                    new String[] {Manifest.permission.READ_CONTACTS},
                    12);
        }
    }

    public void updateSelectedCount() {
        selectedText.setText(String.format(ResourceHelper.getString(PortfolioApp.getInstance(), R.string.contacts_selected), String.valueOf(selectedCount)));
    }

    /**
     * Fetch the contacts with a worker thread and display the contact selection view
     * with all the contacts data.
     */
    public final void loadContacts() {
        // The adapter is reset before the fetch starts, so the list is empty while the task runs.
        adapter.reset();

        FetchContactTask contactTask = new FetchContactTask();
        contactTask.execute();
    }

    /**
     * Removes every saved group that holds a contact which is currently listed but no longer
     * selected. Contacts that are not in contactWrappers leave their groups untouched. An empty
     * group list returns at once.
     */
    public final void syncContactGroups() {
        List<ContactGroup> listContactGroups = ContactGroupManager.getInstance().getAllContactGroups(PortfolioApp.getInstance().getCurrentDeviceFamily());
        if (listContactGroups.size() == 0) {
            return;
        }
        for (ContactGroup group : listContactGroups) {
            for (Contact contactInGroup : group.getContacts()) {
                for (ContactWrapper contactWrapper : contactWrappers) {
                    if (contactInGroup.getContactId() == contactWrapper.getContact().getContactId()) {
                        if (!contactWrapper.isSelected()) {
                            ContactGroupManager.getInstance().removeContactGroup(group);
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns without doing anything before the adapter exists. Deselected groups are removed
     * first, and the group list is then re-read so that newly selected contacts are only saved
     * when no remaining group already contains them.
     */
    public void saveSelectedContacts() {
        if (adapter == null || adapter.getItems() == null) {
            return;
        }

        syncContactGroups();
        List<ContactGroup> listContactGroups = ContactGroupManager.getInstance().getAllContactGroups(PortfolioApp.getInstance().getCurrentDeviceFamily());
        for (ContactWrapper contactWrapper : contactWrappers) {
            if (contactWrapper.isSelected()) {
                if (!containsContact(listContactGroups, contactWrapper.getContact())) {
                    saveContactToFsl(contactWrapper);
                }
            }
        }
    }

    /**
     * Contacts are matched only by contact id. Nothing else is compared.
     */
    public final boolean containsContact(List<ContactGroup> contactGroups, Contact contact) {
        for (ContactGroup contactGroup : contactGroups) {
            for (Contact contactInGroup : contactGroup.getContacts()) {
                if (contactInGroup.getContactId() == contact.getContactId()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * set up the cancel button
     */
    public void setupCancelButton() {
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchInput.setText("");
                KeyboardUtils.hideKeyboard(searchInput, v.getContext());
                // The tags "1" and "0" record which header is showing. The search button reads the
                // search header's tag to decide whether to open or close it.
                searchHeader.setTag("0");
                searchHeader.setVisibility(View.GONE);
                header.setTag("1");
                header.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * setup search button, showing searchbar
     */
    public void setupSearchButton() {
        searchButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // A missing tag counts as hidden, so the first tap opens the search bar.
                if (searchHeader.getTag() != null && searchHeader.getTag().toString().equals("1")) {
                    searchHeader.setTag("0");
                    searchHeader.setVisibility(View.GONE);
                    header.setTag("1");
                    header.setVisibility(View.VISIBLE);
                } else {
                    searchHeader.setTag("1");
                    searchHeader.setVisibility(View.VISIBLE);
                    searchInput.requestFocus();
                    KeyboardUtils.showKeyboard(searchInput, v.getContext());
                    header.setTag("0");
                    header.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Loads the visible contacts that have a sort key, de-duplicated by id and sorted, and then
     * marks the ones already saved in a group.
     */
    public class FetchContactTask extends AsyncTask<Void, Void, List<ContactWrapper>> {
        public final String sortField;

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            phoneNumbers.clear();
            emailAddresses.clear();
        }

        @Override
        public List<ContactWrapper> doInBackground(Void... params) {
            List<ContactWrapper> contacts = new ArrayList<>();

            String[] projection = {ContactsContract.Contacts._ID, ContactsContract.Contacts.LOOKUP_KEY,
                    ContactsContract.CommonDataKinds.Phone.HAS_PHONE_NUMBER,
                    ContactsContract.Contacts.DISPLAY_NAME, ContactUtils.hasHoneycomb() ? ContactsContract.Contacts.PHOTO_THUMBNAIL_URI : ContactsContract.Contacts._ID,
                    sortField};
            // Rows whose sort column is empty are excluded, and so are contacts outside visible
            // groups. The provider also orders the rows by the sort field.
            String selection = sortField + "<>'' AND " + ContactsContract.CommonDataKinds.Phone.IN_VISIBLE_GROUP + "=1";

            Cursor phones = getContentResolver()
                    .query(ContactsContract.Contacts.CONTENT_URI, projection, selection, null, sortField);

            if (phones != null) {

                MFLogger.d(TAG, "Inside " + TAG + ".FetchContactTask.doInBackground - cursorSize=" + phones.getCount());

                final int phoneContactIdIndex = phones.getColumnIndex(ContactsContract.Contacts._ID);
                final int phoneNameIndex = phones.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME);

                final int phoneHasPhoneNumberIndex = phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.HAS_PHONE_NUMBER);
                final int phoneSortNameIndex = phones.getColumnIndex(sortField);



                try {
                    while (phones.moveToNext()) {
                        int phoneContactId = phones.getInt(phoneContactIdIndex);
                        String name = phones.getString(phoneNameIndex);
                        String hasPhoneNumber = phones.getString(phoneHasPhoneNumberIndex);
                        String sortKey = phones.getString(phoneSortNameIndex);
                        // The same contact id may appear in more than one row. This linear lookup
                        // keeps one wrapper per id.
                        ContactWrapper wrapper = findWrapperById(phoneContactId, contacts);
                        // HAS_PHONE_NUMBER is read as a string and parsed. A value below 1 records
                        // a placeholder number "" for the contact. saveContactToFsl then saves
                        // that placeholder and skips querying the phone table.
                        int phoneNumberCount = Integer.parseInt(hasPhoneNumber);

                        if (wrapper == null) {
                            Contact contact = new Contact();
                            contact.setContactId(phoneContactId);
                            contact.setFirstName(name);
                            wrapper = new ContactWrapper(contact, false, false, sortKey);
                            contacts.add(wrapper);

                            if (phoneNumberCount < 1) {
                                PhoneNumber phoneNumber = new PhoneNumber();
                                phoneNumber.setNumber("");
                                phoneNumber.setContact(contact);
                                phoneNumbers.add(phoneNumber);
                            }
                        } else {
                            if (phoneNumberCount < 1) {
                                PhoneNumber phoneNumber = new PhoneNumber();
                                phoneNumber.setNumber("");
                                phoneNumber.setContact(wrapper.getContact());
                                phoneNumbers.add(phoneNumber);
                            }
                        }
                    }
                } catch (Exception e) {
                    // A failure part way through stops reading, but the contacts gathered so far
                    // are still returned. The cursor is always closed.
                    MFLogger.e(TAG, "Error Inside " + TAG + ".FetchContactTask.doInBackground - ex=" + e.toString());
                } finally {
                    phones.close();
                }
            }

            // Mark contacts that already belong to a saved contact group
            List<ContactGroup> listContactGroups =
                    ContactGroupManager.getInstance().getAllContactGroups(PortfolioApp.getInstance().getCurrentDeviceFamily());
            for (ContactGroup contactGroup : listContactGroups) {
                for (ContactWrapper contact : contacts) {
                    // Only the first contact of each group is compared, because saveContactToFsl
                    // creates exactly one group per contact. Each match counts toward both the
                    // current and the initial selection.
                    if (contactGroup.getContacts().get(0).getContactId() == contact.getContact().getContactId()) {
                        contact.setSelected(true);
                        selectedCount++;
                        initialSelectedCount++;
                    }
                }
            }

            // Sorting is case-insensitive on the sort key. For example, "adam" sorts before "Bob".
            Collections.sort(contacts, new Comparator<ContactWrapper>() {
                @Override
                public int compare(ContactWrapper lhs,
                                   ContactWrapper rhs) {
                    String s1 = lhs.getSortKey();
                    String s2 = rhs.getSortKey();
                    return s1.toUpperCase().compareTo(s2.toUpperCase());
                }
            });

            return contacts;
        }

        @Override
        public void onPostExecute(List<ContactWrapper> contactsList) {
            super.onPostExecute(contactsList);

            // The shared list is refilled in place on the main thread, so the adapter sees the new
            // data when refresh is called.
            contactWrappers.clear();
            contactWrappers.addAll(contactsList);
            adapter.refresh();

            // The limit only becomes 6 after loading. Until then maxSelection is 0, so
            // toggleContactSelection cannot select anything.
            maxSelection = 6;
            updateSelectedCount();
        }

        public final ContactWrapper findWrapperById(int id, Collection<ContactWrapper> contacts) {
            for (ContactWrapper next : contacts) {
                if (next.getContact() != null && next.getContact().getContactId() == id) {
                    return next;
                }
            }
            return null;
        }

        public FetchContactTask() {
            // Uses the provider's sort_key column when ContactUtils.hasHoneycomb is true, and the
            // display name otherwise.
            sortField = ContactUtils.hasHoneycomb() ? "sort_key" : ContactsContract.Contacts.DISPLAY_NAME;
        }
    }

    /**
     * Each call creates and saves a new group with default color and haptic, links the contact to
     * it with call, SMS and email enabled, and marks the notification settings as changed.
     */
    public final void saveContactToFsl(ContactWrapper contactWrapper) {
        SharedPreferencesHelper.getInstance().setChangedNotifications(true);
        ContactGroup contactGroup = new ContactGroup();

        contactGroup.setColor(ApiConstants.DEFAULT_COLOR);
        contactGroup.setHaptic(ApiConstants.DEFAULT_HAPTIC);
        contactGroup.setDeviceFamily(PortfolioApp.getInstance().getCurrentDeviceFamily().ordinal());
        ContactGroupManager.getInstance().saveContactGroup(contactGroup);
        Contact contact = contactWrapper.getContact();
        contact.setContactGroup(contactGroup);

        contact.setUseCall(true);
        contact.setUseSms(true);
        contact.setUseEmail(true);
        ContactGroupManager.getInstance().saveContact(contact);

        ContentResolver cr = getContentResolver();
        Cursor pCur;

        boolean found = false;
        // Placeholder numbers recorded during loading are saved here. The phone table is only
        // queried when the contact has none.
        for (PhoneNumber phoneNumber : phoneNumbers) {
            if (contactWrapper.getContact().getContactId() == phoneNumber.getContact().getContactId()) {
                ContactGroupManager.getInstance().savePhoneNumber(phoneNumber);
                found = true;
            }
        }
        if (!found) {
            pCur = cr.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = " + contactWrapper.getContact().getContactId(), null, null);
            if (pCur != null) {
                try {
                    while (pCur.moveToNext()) {
                        PhoneNumber phoneNumber = new PhoneNumber();
                        phoneNumber.setNumber(pCur.getString(pCur.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER)));
                        phoneNumber.setContact(contact);
                        ContactGroupManager.getInstance().savePhoneNumber(phoneNumber);
                    }
                } catch (Exception e) {
                    MFLogger.e(TAG, "Error Inside " + TAG + ".saveContactToFSL - ex=" + e.toString());
                } finally {
                    pCur.close();
                }
            }
        }
        // store notification hour
        HourNotificationProvider hourNotificationDao = AppDataProvider.getInstance().getHourNotificationProvider();
        // An hour notification is stored only for hybrid smartwatches, and only when none exists
        // yet for this contact and device family, so saving twice does not duplicate it.
        if (FossilDeviceSerialPatternUtil.isHybridSmartWatchDevice(PortfolioApp.getInstance().getActiveDeviceSerial())) {
            if (hourNotificationDao
                    .getHourNotification(String.valueOf(contact.getContactId()), DeviceHelper.getDeviceFamily(PortfolioApp.getInstance().getActiveDeviceSerial()).name()) == null) {
                MFLogger.d(TAG, "Save hour notification with contact id=" + contact.getContactId());
                hourNotificationDao.saveHourNotification(
                        new HourNotification(
                                1,
                                false,
                                String.valueOf(contact.getContactId()),
                                DeviceHelper.getDeviceFamily(PortfolioApp.getInstance().getActiveDeviceSerial()).name()));
            }
        }
        // Email addresses are always queried and saved, whatever happened with the phone numbers.
        pCur = cr.query(ContactsContract.CommonDataKinds.Email.CONTENT_URI, null, ContactsContract.CommonDataKinds.Email.CONTACT_ID + " = " + contact.getContactId(), null, null);
        if (pCur != null) {
            try {
                while (pCur.moveToNext()) {
                    EmailAddress emailAddress = new EmailAddress();
                    emailAddress.setContact(contact);
                    emailAddress
                            .setAddress(pCur.getString(pCur.getColumnIndex(ContactsContract.CommonDataKinds.Email.DATA)));
                    ContactGroupManager.getInstance().saveEmailAddress(emailAddress);
                }
            } catch (Exception e) {
                MFLogger.e(TAG, "Error Inside " + TAG + ".saveContactToFSL - ex=" + e.toString());
            } finally {
                pCur.close();
            }
        }
    }

    public void cancel(View v) {
        finish();
    }

    /**
     * Back saves the current selection and returns RESULT_OK, the same as the close button but
     * without opening the notification screen.
     */
    public void onBackPressed() {
        setResult(RESULT_OK);
        saveSelectedContacts();
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // These extras are read here but not used further in this method.
        boolean fromComplication = getIntent().getBooleanExtra("fromContactActivity", false);
        Gesture gesture = Gesture.fromInt(getIntent().getIntExtra("key_gesture", Gesture.NONE.getValue()));

        requestContactsPermission();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // The search menu is only inflated after initContactList has cleared needsLoad, because
        // its listeners need the adapter.
        if (!this.needsLoad) {
            getMenuInflater().inflate(R.menu.menu_contact_search, menu);

            MenuItem menuItem = menu.findItem(R.id.action_search);
            SearchView searchView = (SearchView) menuItem.getActionView();
            if (searchView != null){
                searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                    @Override
                    public boolean onQueryTextSubmit(String query) {
                        adapter.getFilter().filter(query);
                        return true;
                    }

                    @Override
                    public boolean onQueryTextChange(String query) {
                        adapter.getFilter().filter(query);
                        return true;
                    }
                });
            }
        }
        return true;
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        switch (requestCode) {
            case 12:
                // The grant only sets a flag. The list is built in onResume, which runs after this
                // callback. A denial, or a result with other than one permission, closes the
                // screen.
                if (permissions.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    permissionGranted = true;
                } else {
                    finish();
                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // The flag is reset so that a single grant builds the list only once.
        if (permissionGranted) {
            initContactList();
            permissionGranted = false;
        }

        // Handles permission that was granted while the screen was away, as long as the list was
        // never built.
        if (needsLoad && hasPermission(Manifest.permission.READ_CONTACTS)) {
            initContactList();
        }
    }

    public static void start(Context context, boolean fromComplication, Gesture gesture) {
        Intent intent = new Intent(context, ContactSearchActivity.class);
        intent.putExtra("fromContactActivity", fromComplication);
        intent.putExtra("key_gesture", gesture.getValue());
        // FLAG_ACTIVITY_FORWARD_RESULT passes this screen's result on to whoever is waiting on the
        // caller.
        intent.setFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
        context.startActivity(intent);
    }

    /**
     * Deselecting lowers the count, never below 0. At the limit, an unselected contact stays
     * unselected and the count stays at maxSelection. Otherwise the contact is selected and the
     * count goes up by one. For example, with maxSelection 6 and 6 selected, tapping a seventh
     * contact changes nothing.
     */
    public final void toggleContactSelection(ContactWrapper contact) {

        int newSelectedCount = selectedCount;

        if (contact.isSelected()) {
            newSelectedCount--;
            if (newSelectedCount <= 0) {
                newSelectedCount = 0;
            }
            contact.setSelected(false);
        } else if (selectedCount >= maxSelection) {
            newSelectedCount = maxSelection;

        } else {
            newSelectedCount++;
            contact.setSelected(true);
        }

        selectedCount = newSelectedCount;
        // The list and the label are refreshed only when the count is within the limit.
        if (selectedCount <= maxSelection) {
            adapter.notifyDataSetChanged();
            updateSelectedCount();
        }
    }
}
