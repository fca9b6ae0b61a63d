package com.solrerio;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.emporioarmani.connected.R;
import com.evlaria.frameworks.common.log.MFLogger;
import com.portfolio.platform.activity.notifications.edit.hour.NotificationsEditHourActivity;
import com.portfolio.platform.adapter.SpaceItemDecoration;
import com.portfolio.platform.model.ContactWrapper;
import com.portfolio.platform.view.LetterFastScroller;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Screen for picking contacts whose calls and messages are forwarded as notifications. The
 * presenter drives loading and selection; this fragment only renders state and asks for
 * permissions.
 */
public class NotificationContactsFragment extends BaseFragment2 implements NotificationContactsView,
        View.OnClickListener, PermissionUtils.PermissionCallback, AlertDialogFragment.DialogListener {

    public static final String TAG = NotificationContactsFragment.class.getSimpleName();

    public ImageButton clearButton;

    public EditText searchView;

    public TextView rightButton;

    public TextView selectedView;

    public ContactAdapter adapter;

    public ContactView presenter;

    /**
     * True only between a successful start in onResume and the matching stop in onPause, so the
     * presenter is never stopped without having been started.
     */
    public boolean started;

    /**
     * The adapter is built over this same list instance, so updateContacts refills it in place
     * instead of replacing it.
     */
    public List<ContactWrapper> contacts = new ArrayList<>();

    public static NotificationContactsFragment newInstance() {
        NotificationContactsFragment fragment = new NotificationContactsFragment();
        return fragment;
    }

    /**
     * Runs again through the permission helper once request code 2 is granted, which is why it
     * re-checks permissions itself.
     */
    @OnPermissionGranted(2)
    private void save() {
        boolean isStorageGranted = false;
        // From Android P the call log permission is also needed for call notifications, so it
        // joins the required set only there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            isStorageGranted = PermissionUtils.hasPermissions(getContext(),
                    Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.READ_SMS,
                    Manifest.permission.RECEIVE_SMS,
                    Manifest.permission.READ_CALL_LOG);
        } else {
            isStorageGranted = PermissionUtils.hasPermissions(getContext(),
                    Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.READ_SMS,
                    Manifest.permission.RECEIVE_SMS);
        }
        // With permissions missing, nothing is passed to the presenter; an explanation dialog is
        // shown and its answer comes back through onDialogFragmentResult.
        if (isStorageGranted) {
            List<ContactWrapper> selectedList = new ArrayList<>();
            for (ContactWrapper contact : adapter.getContacts()) {
                if (contact.isSelected()) {
                    selectedList.add(contact);
                }
            }
            presenter.showContacts(selectedList);
        } else {
            ErrorDialogHelper.showNotificationPermissionDialog(this, "CALL_AND_SMS_NOTIFICATION_PERMISSION");
        }
    }

    @Override
    public void clearSelection() {
        for (ContactWrapper contact : adapter.getContacts()) {
            if (contact.isSelected()) {
                contact.setSelected(false);
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ib_clear:
                searchView.setText("");
                break;
            case R.id.left_button:
                getActivity().onBackPressed();
                break;
            case R.id.right_button:
                save();
                // Clearing the search after saving also resets the adapter filter through the text
                // watcher.
                searchView.setText("");
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        MFLogger.d(TAG, "onCreateView - R.layout.notifications_search_contact_fragment");
        return inflater.inflate(R.layout.notifications_search_contact_fragment, container, false);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Guards against calling stop when onResume was denied READ_CONTACTS and never started the
        // presenter.
        if (started) {
            started = false;
            presenter.stop();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        String[] permission = {Manifest.permission.READ_CONTACTS};
        if (PermissionUtils.hasPermissions(getContext(), permission)) {
            presenter.start();
            started = true;
        } else {
            // If contacts permission is refused, onPermissionsDenied with request code 1 closes
            // the screen.
            PermissionUtils.requestPermissions(this, 1, permission);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Context context = getContext();
        TextView leftButton = (TextView) view.findViewById(R.id.left_button);
        rightButton = (TextView) view.findViewById(R.id.right_button);
        selectedView = (TextView) view.findViewById(R.id.contacts_selected_view);
        clearButton = (ImageButton) view.findViewById(R.id.ib_clear);
        searchView = (EditText) view.findViewById(R.id.search_view);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        // The title view id comes from the Facebook library's resources, not the app's own R.
        TextView title = (TextView) view.findViewById(com.facebook.R.id.title);
        View hintView = view.findViewById(R.id.hint_view);

        title.setText(ResourceHelper.getString(context, R.string.title_contact_search_activity).toUpperCase());
        leftButton.setText(ResourceHelper.getString(context, R.string.cancel).toUpperCase());

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new SpaceItemDecoration(1, false, false, context));
        adapter = new ContactAdapter(contacts);
        recyclerView.setAdapter(adapter);

        leftButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);
        clearButton.setOnClickListener(this);
        searchView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence text, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence text, int start, int before, int count) {
                // The last argument is the length of the new text inserted, not the full text
                // length, so the clear button follows the latest edit while the hint follows the
                // whole text.
                if (count == 0) {
                    clearButton.setVisibility(View.INVISIBLE);
                } else {
                    clearButton.setVisibility(View.VISIBLE);
                }
                adapter.getFilter().filter(text);
                hintView.setVisibility(text.length() == 0 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        adapter.setListener(new ContactAdapter.ContactClickListener() {
            @Override
            public void onContactClick(ContactWrapper contactWrapper) {
                presenter.showContact(contactWrapper);
                // Redraws every row because a click can change the selection state of other rows
                // too, for example when the limit is reached.
                adapter.notifyDataSetChanged();
            }
        });
        LetterFastScroller dialNoteFastScroller = (LetterFastScroller) view.findViewById(R.id.fast_scroller);
        dialNoteFastScroller.setOnTouchingLetterChangedListener(new LetterFastScroller.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(char s) {
                int position = adapter.getPositionForSection(s);
                // A result of -1 means no contact starts with that letter, so the list stays where
                // it is.
                if (position != -1) {
                    layoutManager.scrollToPositionWithOffset(position, 0);
                }
            }
        });
    }

    @Override
    public void updateNextButton(boolean next) {
        rightButton.setText(ResourceHelper.getString(getContext(), next ? R.string.next : R.string.save).toUpperCase());
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        if (requestCode == 1) {
            // Only the first denied permission is logged; request code 1 is the contacts request
            // made in onResume.
            Log.d(TAG, "onPermissionsDenied: " + perms.get(0));
            getActivity().onBackPressed();
        }
    }

    @Override
    public void setPresenter(ContactView presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showSelectedCount(int selectedCount, boolean visible) {
        if (visible) {
            selectedView.setVisibility(View.VISIBLE);
            // A count of 6 shows the maximum-reached message with a different background in place
            // of the running count.
            if (selectedCount == 6) {
                selectedView.setText(ResourceHelper.getString(getContext(), R.string.contact_max_selected));
                selectedView.setBackgroundResource(R.color.color_F9389D);
            } else {
                selectedView.setText(String.format(ResourceHelper.getString(getContext(), R.string.contact_selected), selectedCount));
                selectedView.setBackgroundResource(R.color.color_2CAEB8);
            }
        } else {
            selectedView.setVisibility(View.GONE);
        }
    }

    @Override
    public void updateContacts(List<ContactWrapper> contacts) {
        this.contacts.clear();
        this.contacts.addAll(contacts);
        adapter.refresh();
    }

    @Override
    public void onContactSelected(String type, boolean selected, String name, HourNotification hourNotification) {
        // Leaves this screen first; when a selected contact exists and an hour setting was given,
        // the hour editor opens next. Only the first selected contact is used.
        getActivity().onBackPressed();
        if (selected) {
            for (ContactWrapper contact : adapter.getContacts()) {
                if (contact.isSelected()) {
                    if (hourNotification != null) {
                        NotificationsEditHourActivity.launch(getContext(), type, contact.getContact(), hourNotification);
                    }
                    return;
                }
            }
        }
    }

    @Override
    public void onDialogFragmentResult(String tag, int resultCode, Intent data) {
        boolean isOK = false;
        // String switch lowered to a hash check followed by equals, so only the exact tag counts
        // as a match.
        switch (tag.hashCode()) {
            case 58495028:
                if (tag.equals("CALL_AND_SMS_NOTIFICATION_PERMISSION")) {
                    isOK = true;
                    break;
                }
                break;
        }
        switch (isOK ? 0 : 1) {
            case 0:
                // Only the dialog's OK button goes on to request permissions; any other result
                // drops the request.
                if (resultCode == R.id.ok) {
                    String[] perms = new String[]{Manifest.permission.READ_SMS, Manifest.permission.RECEIVE_SMS};
                    boolean isSmsGranted = PermissionUtils.hasPermissions(getContext(), perms);
                    boolean isPhoneGranted;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        isPhoneGranted = PermissionUtils.hasPermissions(getContext(),
                                Manifest.permission.READ_PHONE_STATE,
                                Manifest.permission.READ_CALL_LOG);
                    } else {
                        isPhoneGranted = PermissionUtils.hasPermissions(getContext(), Manifest.permission.READ_PHONE_STATE);
                    }
                    String[] permissions = new String[]{Manifest.permission.READ_PHONE_STATE,
                            Manifest.permission.READ_SMS, Manifest.permission.RECEIVE_SMS,
                            Manifest.permission.READ_CALL_LOG};
                    List<String> mPermissions = new ArrayList<>(Arrays.asList(permissions));
                    // Removes the permissions already held so that mPermissions lists only the
                    // ones still missing.
                    if (isSmsGranted) {
                        mPermissions.remove(Manifest.permission.READ_SMS);
                        mPermissions.remove(Manifest.permission.RECEIVE_SMS);
                    }
                    if (isPhoneGranted) {
                        mPermissions.remove(Manifest.permission.READ_PHONE_STATE);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                            mPermissions.remove(Manifest.permission.READ_CALL_LOG);
                        }
                    }
                    if (!mPermissions.isEmpty()) {
                        // When the missing ones are permanently denied, the system dialog can no
                        // longer appear, so the granted path is called directly.
                        if (PermissionUtils.isAnyPermanentlyDenied(this, mPermissions)) {
                            save();
                        } else {
                            // The full set is requested even when only some are missing; code 2
                            // routes a grant back to save.
                            PermissionUtils.requestPermissions(this, 2, permissions);
                        }
                    } else {
                        PermissionUtils.requestPermissions(this, 2, permissions);
                    }
                    return;
                }
                return;
            default:
                return;
        }
    }
}
