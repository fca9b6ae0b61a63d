/*
 * Fragment side of the notifications main screen. It inflates a list and a master switch, forwards
 * user actions to the presenter given through setPresenter, and renders what the presenter sends
 * back through the NotificationsView methods. start() and stop() follow the fragment's resume and
 * pause, and are skipped while no presenter is set. updateToggle and onWrapperClicked call the
 * presenter directly, so a presenter must be set before they run. Taps on the list reach this
 * fragment as the adapter's ClickListener. They open search screens or go to the presenter's edit
 * calls.
 */
package com.solrerio;

import android.Manifest;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import com.emporioarmani.connected.R;
import com.portfolio.platform.activity.ErrorOnboardingActivity;
import com.portfolio.platform.activity.notifications.NotificationsOnboardingActivity;
import com.portfolio.platform.activity.notifications.edit.color.NotificationsEditColorActivity;
import com.portfolio.platform.activity.notifications.edit.hour.NotificationsEditHourActivity;
import com.portfolio.platform.activity.notifications.search.app.NotificationsSearchAppActivity;
import com.portfolio.platform.activity.notifications.search.contact.NotificationsSearchContactActivity;
import com.portfolio.platform.data.NotificationType;
import com.portfolio.platform.model.WrapperBaseFeatureModel;
import com.solrerio.wearables.fsl.appfilter.AppFilter;
import com.solrerio.wearables.fsl.shared.BaseModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The notifications main screen: a switch for all notifications and the list of contacts and
 * apps whose notifications reach the watch, each section with its add button.
 */
public class NotificationsFragment extends BaseFragment2 implements NotificationsView, NotificationAdapter.ClickListener {
    /**
     * Simple class name, usable as a fragment tag or log tag.
     */
    public static final String TAG = NotificationsFragment.class.getSimpleName();

    /**
     * Set only through setPresenter and null until then. The switch listener, onResume and onPause
     * all check for null before using it.
     */
    public NotificationsPresenterContract presenter;
    /**
     * Created in onViewCreated together with enableSwitch. showNotificationsEnabled and
     * showNotifications therefore require the view to exist first.
     */
    public NotificationAdapter adapter;
    public SwitchCompat enableSwitch;

    public static NotificationsFragment newInstance() {
        return new NotificationsFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.notifications_main_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The fragment is passed as the adapter's ClickListener, so header and row taps come back
        // to onNotificationTypeClicked and onWrapperClicked.
        adapter = new NotificationAdapter(getContext(), this);
        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        enableSwitch = view.findViewById(R.id.sc_enable_notifications);
        enableSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                // Only a change by the user goes to the presenter, not one set from the presenter.
                if (compoundButton.isPressed() && presenter != null) {
                    presenter.onToggleChanged(checked);
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so returning from an editor or a search screen calls start()
        // again.
        if (presenter != null) {
            presenter.start();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with onResume: each start() is followed by a stop() when the fragment leaves the
        // foreground.
        if (presenter != null) {
            presenter.stop();
        }
    }

    private String getDeviceId() {
        // Read from the hosting activity's intent on each call. It is null when the extra is
        // absent, and that null is passed on to the search screens.
        return getActivity().getIntent().getStringExtra("EXTRA_DEVICE_ID");
    }

    @Override
    public void setPresenter(NotificationsPresenterContract presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showNotificationsIntro() {
        NotificationsOnboardingActivity.start(this, 0);
    }

    @Override
    public void showAccessNotificationsOnboarding() {
        ErrorOnboardingActivity.startErrorActivity(getContext(), ErrorOnboardingActivity.Error.ERROR_NOTIFICATION_LISTENER_NOT_ENABLED);
    }

    @Override
    public void requestPhonePermissions() {
        // Asks for all four permissions in one request with code 1. The system answers through
        // this fragment's onRequestPermissionsResult with the same code.
        PermissionUtils.requestPermissions(this, 1, Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_CALL_LOG,
                Manifest.permission.READ_SMS, Manifest.permission.RECEIVE_SMS);
    }

    @Override
    public void showNotificationsEnabled(boolean enabled) {
        // setChecked fires the listener installed in onViewCreated. Its isPressed() check keeps
        // this programmatic change from going back to onToggleChanged.
        enableSwitch.setChecked(enabled);
        // The adapter gets the new flag and then a full refresh, so every row redraws with the new
        // enabled state.
        adapter.setEnabled(enabled);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void updateToggle(String deviceId, boolean enabled) {
        // The presenter is told first and the screen is redrawn after. The deviceId argument is
        // not used here.
        presenter.enableNotifications(enabled);
        showNotificationsEnabled(enabled);
    }

    /**
     * Contacts first, then apps, each under its section title; an empty section shows its empty
     * message instead.
     */
    @Override
    public void showNotifications(List<WrapperBaseFeatureModel> notifications) {
        List<Object> contacts = new ArrayList<>();
        List<Object> apps = new ArrayList<>();
        // The split depends on the wrapped model only. An AppFilter counts as an app, and any
        // other model, including null, counts as a contact.
        for (WrapperBaseFeatureModel notification : notifications) {
            if (notification.getBaseFeatureModel() instanceof AppFilter) {
                apps.add(notification);
            } else {
                contacts.add(notification);
            }
        }
        // Both headers are always present, so the list holds at least four items. Example: one
        // contact and no apps give [CONTACT, contact, APP_FILTER, APP_EMPTY].
        List<Object> items = new ArrayList<>();
        items.add(NotificationType.CONTACT);
        if (contacts.isEmpty()) {
            items.add(NotificationType.CONTACT_EMPTY);
        } else {
            items.addAll(contacts);
        }
        items.add(NotificationType.APP_FILTER);
        if (apps.isEmpty()) {
            items.add(NotificationType.APP_EMPTY);
        } else {
            items.addAll(apps);
        }
        // The whole list is replaced and then refreshed in full, so no earlier positions carry
        // over.
        adapter.setItems(items);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showEditNotification(String deviceId, BaseModel baseModel, HourNotification hourNotification) {
        // This three-argument overload opens the hour editor. The two-argument overload below
        // opens the colour editor.
        NotificationsEditHourActivity.launch(getContext(), deviceId, baseModel, hourNotification);
    }

    @Override
    public void showEditNotification(String deviceId, BaseModel baseModel) {
        NotificationsEditColorActivity.launch(getContext(), deviceId, baseModel);
    }

    @Override
    public void onNotificationTypeClicked(NotificationType notificationType) {
        // Only the two section headers react to a tap. CONTACT_EMPTY, APP_EMPTY and any other type
        // are ignored.
        if (notificationType == NotificationType.CONTACT) {
            NotificationsSearchContactActivity.launch(getContext(), getDeviceId(), false);
        } else if (notificationType == NotificationType.APP_FILTER) {
            NotificationsSearchAppActivity.launch(getContext(), getDeviceId());
        }
    }

    /**
     * A row with an hour notification opens the hour editor; one without opens the colour editor.
     */
    @Override
    public void onWrapperClicked(WrapperBaseFeatureModel wrapperBaseFeatureModel) {
        // Both branches call the presenter directly, so it must already be set when a row is
        // tapped.
        if (wrapperBaseFeatureModel.getNotification() != null) {
            presenter.editNotification(wrapperBaseFeatureModel.getBaseFeatureModel(), wrapperBaseFeatureModel.getNotification());
        } else {
            presenter.editNotification(wrapperBaseFeatureModel.getBaseFeatureModel());
        }
    }
}
