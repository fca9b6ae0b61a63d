package com.portfolio.platform.activity.secondtimezone;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.solrerio.BaseConnectedActivity;
import com.solrerio.BluetoothUtils2;
import com.solrerio.AppDataProvider;
import com.solrerio.DateHelper2;
import com.solrerio.DrawableUtils;
import com.solrerio.KeyboardInsetHelper;
import com.solrerio.KeyboardUtils;
import com.solrerio.NotificationPrefs;
import com.solrerio.RtlLayoutUtils;
import com.solrerio.SecondTimeZoneAddAdapter;
import com.solrerio.SecondTimezoneManager;
import com.solrerio.SharedPreferencesHelper;
import com.evlaria.frameworks.buttonservice.communite.CommunicateMode;
import com.evlaria.frameworks.common.log.MFLogger;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.activity.ErrorOnboardingActivity;
import com.portfolio.platform.helper.FileHelper;
import com.portfolio.platform.manager.BaseManager;
import com.portfolio.platform.model.SecondTimezone;
import com.portfolio.platform.model.TimezoneRawData;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.TimeZone;

/**
 * Screen for picking a single second time zone; choosing one replaces any stored entry and pushes
 * it to the watch before finishing with RESULT_OK.
 */
public class SecondTimeZoneAddActivity extends BaseConnectedActivity implements View.OnClickListener, SecondTimeZoneAddAdapter.OnItemClickListener {

    public SecondTimezoneManager presenter;
    public View clearButton;
    public TextView cancelButton;
    public EditText cityNameInput;
    public RecyclerView timezoneList;
    public SecondTimeZoneAddAdapter adapter;

    public SecondTimeZoneAddActivity() {
        // Injection runs in the constructor, so injected fields are set before onCreate.
        PortfolioApp.getInstance().getAppComponent().injectSecondTimeZoneAddActivity(this);
    }

    public final void initViews() {
        cityNameInput = (EditText) findViewById(com.emporioarmani.connected.R.id.et_city_name);
        clearButton = findViewById(com.emporioarmani.connected.R.id.ib_clear);
        cancelButton = (TextView) findViewById(com.emporioarmani.connected.R.id.tv_cancel);
        timezoneList = (RecyclerView) findViewById(com.emporioarmani.connected.R.id.rv_second_time_zone_add);
        RtlLayoutUtils.applyRtlToEditText(cityNameInput, this);
    }

    public void initUi() {
        adapter = new SecondTimeZoneAddAdapter();
        adapter.setOnItemClickListener(this);
        timezoneList.setHasFixedSize(true);
        timezoneList.setLayoutManager(new LinearLayoutManager(this));
        timezoneList.setAdapter(adapter);
    }

    /**
     * Runs on every resume, so the list is rebuilt and the loading dialog shown each time the
     * screen returns to the front.
     */
    public final void loadTimezones() {
        new AsyncTask<Void, Void, List<SecondTimezone>>() {
            @Override
            public List<SecondTimezone> doInBackground(Void... voids) {
                List<SecondTimezone> results = new ArrayList<>();
                List<TimezoneRawData> timezoneRawData = FileHelper.loadTimezones(SecondTimeZoneAddActivity.this);
                // Entries without a city name are sorted to the end
                Collections.sort(timezoneRawData, new Comparator<TimezoneRawData>() {
                    // A null or nameless entry sorts after a named one and equal to another
                    // nameless one, so such entries end up last; named entries sort by
                    // case-sensitive String order.
                    public int compare(TimezoneRawData first, TimezoneRawData second) {
                        if (first == null || TextUtils.isEmpty(first.getCityName())) {
                            return (second == null || TextUtils.isEmpty(second.getCityName())) ? 0 : 1;
                        } else if (second == null) {
                            return -1;
                        } else if (TextUtils.isEmpty(second.getCityName())) {
                            return -1;
                        }
                        return first.getCityName().compareTo(second.getCityName());
                    }
                });
                for (TimezoneRawData entry : timezoneRawData) {
                    SecondTimezone secondTimezone = new SecondTimezone();
                    secondTimezone.setTimezoneId(entry.getTimeZoneId());
                    secondTimezone.setTimezoneCityName(entry.getCityName());
                    results.add(secondTimezone);
                }
                return results;
            }

            @Override
            public void onPreExecute() {
                super.onPreExecute();
                // The dialog cannot be cancelled, which blocks list taps until the sorted results
                // arrive.
                showLoadingDialogNotCancelable();
            }

            @Override
            public void onPostExecute(List<SecondTimezone> results) {
                super.onPostExecute(results);
                adapter.setItems(results);
                adapter.notifyDataSetChanged();
                dismissLoadingDialog();
            }
        }.execute();
    }

    public final void setupListeners() {
        cityNameInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // count is the count of characters just inserted, so the clear button hides after a
                // pure deletion even if text remains.
                if (count == 0) {
                    clearButton.setVisibility(View.INVISIBLE);
                } else {
                    clearButton.setVisibility(View.VISIBLE);
                }
                // Typing before the background load has delivered items would otherwise filter a
                // null list.
                if (adapter.getAllItems() != null) {
                    // Leading and trailing spaces are trimmed so "  Paris " matches like "Paris".
                    adapter.filter(charSequence.toString().trim());
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        cityNameInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // Only on focus gain and only from API 21 up; a new helper is created each
                    // time focus returns.
                    new KeyboardInsetHelper(SecondTimeZoneAddActivity.this, findViewById(com.emporioarmani.connected.R.id.rv_second_time_zone_add));
                }
            }
        });
        cityNameInput.requestFocus();
        clearButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case com.emporioarmani.connected.R.id.ib_clear:
                cityNameInput.setText("");
                break;
            case com.emporioarmani.connected.R.id.tv_cancel:
                onBackPressed();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.emporioarmani.connected.R.layout.activity_second_time_zone_add);
        presenter = new SecondTimezoneManager();
        initViews();
        setupListeners();
        // initUi runs after setupListeners, but the text watcher only reads the adapter when text
        // changes, by which time it exists.
        initUi();
        // Uses whichever view holds focus after requestFocus in setupListeners; setKeyboardVisible
        // dereferences it, so a null focus would throw.
        setKeyboardVisible(getCurrentFocus(), true);
    }

    @Override
    public void onDestroy() {
        presenter = null;
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with register in onResume; onDestroy clears the presenter only after this has
        // run.
        presenter.unregister();
        dismissLoadingDialog();
        setKeyboardVisible(getCurrentFocus(), false);
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.register();
        loadTimezones();
        applyBrandStatusBarColor(DrawableUtils.getColor(this, com.emporioarmani.connected.R.color.status_color_activity_second_timezone));
        PortfolioApp.getInstance().setCommunicateModes(Collections.singletonList(CommunicateMode.SET_LINK_MAPPING));
    }

    public static void start(Activity startOnActivity) {
        Intent startIntent = new Intent(startOnActivity, SecondTimeZoneAddActivity.class);
        startOnActivity.startActivity(startIntent);
    }

    public final void setKeyboardVisible(View view, boolean visible) {
        KeyboardUtils.setKeyboardVisible(view, view.getContext(), visible);
    }

    @Override
    public void onItemClick(int position) {
        // Without Bluetooth the choice cannot reach the watch, so the error screen opens and
        // nothing is stored.
        if (!BluetoothUtils2.isBluetoothEnabled()) {
            ErrorOnboardingActivity.startErrorActivity(this, ErrorOnboardingActivity.Error.ERROR_BLUETOOTH_CLOSED);
            return;
        }
        setKeyboardVisible(getCurrentFocus(), false);
        // The position indexes the adapter's current items, which may be a filtered subset of all
        // items.
        SecondTimezone selectedSecondTimezone = adapter.getItems().get(position);
        TimeZone timeZone = TimeZone.getTimeZone(selectedSecondTimezone.getTimezoneId());
        // The offset is fixed at the moment of selection: a zone at UTC+1 with 1 hour DST stores
        // 7,200,000 ms in summer and 3,600,000 ms otherwise.
        if (timeZone.inDaylightTime(Calendar.getInstance().getTime())) {
            selectedSecondTimezone.setTimezoneOffset(timeZone.getRawOffset() + timeZone.getDSTSavings());
        } else {
            selectedSecondTimezone.setTimezoneOffset(timeZone.getRawOffset());
        }
        selectedSecondTimezone.setTimezoneType(getZoneDisplayName(timeZone));
        selectedSecondTimezone.setActive(true);
        selectedSecondTimezone.setCreatedAt(DateHelper2.toDateTimeString(Calendar.getInstance().getTime()));
        selectedSecondTimezone.setUpdatedAt(DateHelper2.toDateTimeString(Calendar.getInstance().getTime()));
        // Existing entries are deleted before the update is sent, so at most one second time zone
        // is kept; on the server the choice takes the place of the active one.
        SecondTimezone previous = AppDataProvider.getInstance().getSecondTimezoneProvider().getActiveSecondTimezone();
        if (previous != null) {
            selectedSecondTimezone.setObjectId(previous.getObjectId());
        }
        AppDataProvider.getInstance().getSecondTimezoneProvider().deleteAll();
        showLoadingDialogNotCancelable();
        presenter.updateSecondTimezone(selectedSecondTimezone, new BaseManager.TaskCallback() {
            @Override
            public void onResult(boolean isSuccess) {
                MFLogger.d(logTag, "Inside " + logTag + ".onItemClick - isSuccess=" + isSuccess);
                NotificationPrefs.setHasSetSecondTimezone(SecondTimeZoneAddActivity.this, true);
                SharedPreferencesHelper.getInstance().setSecondTimezoneSyncSuccess(isSuccess);
                dismissLoadingDialog();
                setResult(Activity.RESULT_OK, new Intent());
                finish();
            }
        });
    }

    public final String getZoneDisplayName(TimeZone timeZone) {
        // Always asks for the daylight-time long name, whatever the current date.
        String displayName = timeZone.getDisplayName(true, TimeZone.LONG);
        // Zones whose long name is a raw "GMT" offset form are all labelled the same fixed name.
        if (displayName.startsWith("GMT")) {
            return "Greenwich Mean Time";
        }
        return displayName;
    }
}
