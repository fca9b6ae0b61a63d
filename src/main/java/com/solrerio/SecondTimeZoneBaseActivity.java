/*
 * A screen that lists the stored second time zones from the app's provider and turns taps into
 * manager calls. Each toggle, select or delete first shows progress, then passes the zone and the
 * shared reloadWhenDone callback to the manager. That callback, or one of the watch events below,
 * ends the progress, updates the adapter's sync flag and reloads the list from the store. The list
 * is also reloaded on every resume, which picks up zones added on the add screen.
 */
package com.solrerio;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.emporioarmani.connected.R;
import com.portfolio.platform.activity.secondtimezone.SecondTimeZoneAddActivity;
import com.portfolio.platform.manager.BaseManager;
import com.portfolio.platform.model.SecondTimezone;

import java.util.ArrayList;
import java.util.List;

/**
 * The stored second time zones: a toggle makes one the watch's active zone (or turns it off), the
 * row action deletes it, and the add button opens the city search. Each change runs through
 * SecondTimezoneManager (device, store, server); showProgress and dismissProgress frame it.
 */
public class SecondTimeZoneBaseActivity extends BaseConnectedActivity implements SecondTimezoneAdapter.SecondTimezoneListener {
    public static final String TAG = SecondTimeZoneBaseActivity.class.getSimpleName();
    public RecyclerView recyclerView;
    public SecondTimezoneAdapter adapter;
    /**
     * This list backs the adapter. loadTimezones refills this same object in place, so the adapter
     * keeps a valid reference.
     */
    public final List<SecondTimezone> timezones = new ArrayList<>();
    public final SecondTimezoneManager manager = new SecondTimezoneManager();

    /**
     * Shared by every manager call. When a call completes, it hides progress, enables syncing in
     * the adapter only after a success, and reads the list again so the rows match the store.
     */
    public final BaseManager.TaskCallback reloadWhenDone = new BaseManager.TaskCallback() {
        @Override
        public void onResult(boolean isSuccess) {
            dismissProgress();
            adapter.setSyncEnabled(isSuccess);
            loadTimezones();
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_second_time_zone_dashboard);
        recyclerView = (RecyclerView) findViewById(R.id.rv_second_time_zones);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new SecondTimezoneAdapter2(timezones, this);
        recyclerView.setAdapter(adapter);
        findViewById(R.id.btn_add_second_time_zone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SecondTimeZoneAddActivity.start(SecondTimeZoneBaseActivity.this);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        loadTimezones();
    }

    public void loadTimezones() {
        // The list is cleared and refilled rather than replaced, because the adapter was built
        // with this exact list object.
        timezones.clear();
        timezones.addAll(AppDataProvider.getInstance().getSecondTimezoneProvider().getAllSecondTimezones());
        adapter.notifyDataSetChanged();
    }

    /** Shown while a change runs; the dashboard variant overlays a loading layer. */
    public void showProgress() {
    }

    public void dismissProgress() {
    }

    @Override
    public void onItemToggled(int timeZoneIndex, boolean isActive) {
        // The index comes from the adapter and points into timezones, so this list must match what
        // the adapter shows.
        SecondTimezone timezone = timezones.get(timeZoneIndex);
        showProgress();
        if (isActive) {
            manager.enableSecondTimezone(timezone, reloadWhenDone);
        } else {
            manager.disableSecondTimezone(timezone, true, reloadWhenDone);
        }
    }

    @Override
    public void onItemSelected(int timeZoneIndex) {
        // Selecting a row works the same as switching its toggle on: it makes that zone the active
        // one.
        onItemToggled(timeZoneIndex, true);
    }

    @Override
    public void onItemAction(View layout, SecondTimezoneAdapter.SecondTimezoneViewHolder viewHolder, int timeZoneIndex) {
        showProgress();
        manager.deleteSecondTimezone(timezones.get(timeZoneIndex), reloadWhenDone);
    }

    @OtaEventHandler
    public void onGetSecondTimezoneComplete(GetSecondTimezoneEvent event) {
        dismissProgress();
        loadTimezones();
    }

    @OtaEventHandler
    public void onSetSecondTimezoneComplete(SecondTimezoneEvent event) {
        dismissProgress();
        adapter.setSyncEnabled(event.isSuccess());
        loadTimezones();
    }
}
