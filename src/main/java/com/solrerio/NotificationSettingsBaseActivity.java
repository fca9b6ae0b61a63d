/*
 * On each onResume, loads contact groups and app filters through a use case. It rebuilds the
 * adapter's list as a CONTACT header, its groups, an APP_FILTER header and its filters, then calls
 * onDataLoaded. onCreate wires the RecyclerView, a click listener that maps the tapped item to the
 * next screen, and the close button. The load callback and the click listener share the adapter's
 * item list, so a click reads whatever the last successful load left there.
 */
package com.solrerio;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.emporioarmani.connected.R;
import com.evlaria.frameworks.common.enums.Gesture;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.activity.AppActivity;
import com.portfolio.platform.activity.notifications.edit.color.NotificationsEditColorActivity;
import com.portfolio.platform.data.NotificationType;
import com.portfolio.platform.model.WrapperBaseFeatureModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The notification settings screen: the saved contacts and apps of the active watch under their
 * section headers. A header opens the screen that adds to its section, a row opens its colour
 * settings; the close button shuts an open drawer first, then the screen.
 */
public class NotificationSettingsBaseActivity extends BaseConnectedActivity implements DrawerLayout.DrawerListener {
    /**
     * Created once in onCreate and refilled on every resume.
     */
    public NotificationSettingsAdapter2 adapter;
    public RecyclerView recyclerView;
    public ImageView closeButton;
    public DrawerLayout drawerLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification_settings);
        if (isLollipopOrLater()) {
            applyBrandStatusBarColor(getResources().getColor(R.color.color_status_setting));
        }
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        // The activity registers as drawer listener, but all four drawer callbacks have empty
        // bodies.
        drawerLayout.addDrawerListener(this);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new NotificationSettingsAdapter2(this);
        recyclerView.setAdapter(adapter);
        // Headers and rows share this listener. The position is range-checked first because a
        // holder can report -1 or an index past a list that has since been replaced.
        adapter.setListeners(new NotificationSettingsAdapter.OnItemClickListener() {
            @Override
            public void onItemClicked(int position) {
                if (position < 0 || position >= adapter.getItems().size()) {
                    return;
                }
                Object item = adapter.getItems().get(position);
                // Headers are compared by identity, which holds for enum constants; a header of
                // any other type does nothing.
                if (item == NotificationType.CONTACT) {
                    BaseContactSearchActivity.start(NotificationSettingsBaseActivity.this, false, Gesture.NONE);
                } else if (item == NotificationType.APP_FILTER) {
                    AppActivity.start(NotificationSettingsBaseActivity.this);
                } else if (item instanceof WrapperBaseFeatureModel) {
                    // Opens the colour editor for the tapped group or filter, scoped to the active
                    // device's serial.
                    NotificationsEditColorActivity.launch(NotificationSettingsBaseActivity.this,
                            PortfolioApp.getInstance().getActiveDeviceSerial(),
                            ((WrapperBaseFeatureModel) item).getBaseFeatureModel());
                }
            }
        }, new NotificationSettingsAdapter.OnItemTouchListener() {
            @Override
            public void onItemTouched(int position) {
            }
        });
        closeButton = (ImageView) findViewById(R.id.btn_close);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An open end-side drawer is closed first, so the close button leaves the screen
                // only when no drawer is showing.
                if (drawerLayout.isDrawerOpen(android.view.Gravity.END)) {
                    drawerLayout.closeDrawer(android.view.Gravity.END);
                } else {
                    onBackPressed();
                }
            }
        });
    }

    /**
     * Reads the list again each time the screen shows, so contacts and apps added meanwhile appear.
     */
    @Override
    public void onResume() {
        super.onResume();
        // onError has an empty body, so a failed load keeps the list from the last success, or an
        // empty list on the first load.
        PortfolioApp.getInstance().getApplicationComponent().createUseCaseHandler().execute(
                new LoadContactsAndFiltersUseCase(ContactGroupManager.getInstance()), null,
                new UseCase.UseCaseCallback<LoadContactsAndFiltersUseCase.ContactsAndFiltersResponse, UseCase.ErrorValue>() {
                    @Override
                    public void onSuccess(LoadContactsAndFiltersUseCase.ContactsAndFiltersResponse response) {
                        List<Object> items = new ArrayList<>();
                        items.add(NotificationType.CONTACT);
                        // Groups and their display items are paired by index, so getContactItems
                        // must be at least as long as getContactGroups; two groups use items 0 and
                        // 1. Filters are paired the same way below.
                        for (int i = 0; i < response.getContactGroups().size(); i++) {
                            items.add(new WrapperBaseFeatureModel(response.getContactGroups().get(i), response.getContactItems().get(i)));
                        }
                        items.add(NotificationType.APP_FILTER);
                        for (int i = 0; i < response.getAppFilters().size(); i++) {
                            items.add(new WrapperBaseFeatureModel(response.getAppFilters().get(i), response.getAppFilterItems().get(i)));
                        }
                        // Set from the response, so an empty section's header reads add; for
                        // example, no app filters makes the APP_FILTER header show add.
                        adapter.setContactsEnabled(!response.getContactGroups().isEmpty());
                        adapter.setAppFiltersEnabled(!response.getAppFilters().isEmpty());
                        // Clear then add replaces the whole list, and notifyDataSetChanged is
                        // needed because the adapter's add methods do not notify.
                        adapter.clearItems();
                        adapter.addItems(items);
                        adapter.notifyDataSetChanged();
                        onDataLoaded();
                    }

                    @Override
                    public void onError(UseCase.ErrorValue error) {
                    }
                });
    }

    /**
     * Called once the list holds the loaded contacts and apps.
     */
    public void onDataLoaded() {
    }

    /**
     * Whether the screen colours the status bar, which the phone allows from Android 5.
     */
    public boolean isLollipopOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) {
    }

    @Override
    public void onDrawerOpened(View drawerView) {
    }

    @Override
    public void onDrawerClosed(View drawerView) {
    }

    @Override
    public void onDrawerStateChanged(int newState) {
    }
}
