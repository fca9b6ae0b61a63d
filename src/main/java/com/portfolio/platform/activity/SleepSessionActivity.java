package com.portfolio.platform.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;

import com.emporioarmani.connected.R;
import com.solrerio.BaseConnectedActivity;
import com.solrerio.SleepAlarmAdapter;
import com.solrerio.wearables.fsl.sleep.MFSleepSession;
import com.solrerio.SleepSessionManager;
import com.evlaria.frameworks.common.log.MFLogger;
import com.portfolio.platform.model.AlarmSleepData;
import com.portfolio.platform.view.FossilButton;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Lists up to a few sleep sessions for the day given by startTime and opens the add or edit screen
 * for them; request codes 10000 and 10001 tie those launches to onActivityResult.
 */
public class SleepSessionActivity extends BaseConnectedActivity implements SleepAlarmAdapter.OnItemClickListener {
    public long startTime;
    public SleepAlarmAdapter adapter = new SleepAlarmAdapter();
    public List<AlarmSleepData> alarmSleepDataList = new ArrayList<>();
    public List<MFSleepSession> sleepSessions = new ArrayList<>();

    public RecyclerView alarmRecyclerView;
    public ImageButton closeButton;
    public FossilButton addSleepButton;

    public final void initViews() {
        alarmRecyclerView = (RecyclerView) findViewById(R.id.rv_list_alarm_sleep);
        closeButton = (ImageButton) findViewById(R.id.btn_close);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // finish activity
                setResult(RESULT_OK);
                finish();
            }
        });
        addSleepButton = (FossilButton) findViewById(R.id.addSleep);
        addSleepButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Request code 10000 marks an add, which onActivityResult appends to the list.
                AddEditSleepActivity.startForAdd(SleepSessionActivity.this,startTime,10000);
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        alarmRecyclerView.setLayoutManager(layoutManager);
        android.support.v7.app.ActionBar actionBar = getSupportActionBar();
        if (null != actionBar) {
            Drawable colorDrawable = new ColorDrawable(getResources().getColor(R.color.colorAccent));
            actionBar.setBackgroundDrawable(colorDrawable);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alarm_sleep);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // With extras present but no "startTime" key, this reads 0 rather than falling back to
            // now.
            startTime = extras.getLong("startTime");
        } else {
            startTime = Calendar.getInstance().getTimeInMillis();
        }
        initViews();
        adapter.setData(alarmSleepDataList);
        adapter.setOnItemClickListener(this);
        alarmRecyclerView.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        applyBrandStatusBarColor(getResources().getColor(R.color.status_color_activity_alarm_sleep));
        // Reloaded on every resume, so edits made in the child screen are replaced by whatever the
        // sleep manager returns.
        loadSleepSessions(startTime);
    }


    @Override
    public void onItemClick(View view, SleepAlarmAdapter.ViewHolder holder, int position) {
        MFLogger.d(logTag, "id=" + view.getId());
        // Position is sent out and comes back in the result so the edited row can be found again;
        // 10001 marks an edit.
        AddEditSleepActivity.startForEdit(SleepSessionActivity.this,alarmSleepDataList.get(position),position,startTime,10001);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK){
            if (requestCode == 10000){
                // Assumes a non-null data intent whenever the result is OK.
                AlarmSleepData data1 = (AlarmSleepData) data.getExtras().getSerializable("result_alarm_sleep_data");
                alarmSleepDataList.add(data1);
                adapter.notifyDataSetChanged();
            } else if (requestCode == 10001) {
                AlarmSleepData data1 = (AlarmSleepData) data.getExtras().getSerializable("result_alarm_sleep_data");
                int position = data.getExtras().getInt("position");
                // Relies on the list not having been reloaded in a way that shifts positions while
                // the editor was open.
                AlarmSleepData sleepData = alarmSleepDataList.get(position);
                if (null != data1) {
                    sleepData.setStartTime(data1.getStartTime());
                    sleepData.setEndTime(data1.getEndTime());
                }
                adapter.notifyDataSetChanged();
            }

        }
    }

    /**
     * Starts without a "startTime" extra, so the screen shows sessions around the current time.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, SleepSessionActivity.class);
        context.startActivity(intent);
    }

    public void cancel(View view) {
        finish();
    }

    public void add(View view) {
        AddEditSleepActivity.startForAdd(SleepSessionActivity.this,startTime,10000);
    }

    /**
     * Queries sessions off the main thread and rebuilds the row list from them when done.
     */
    public final void loadSleepSessions(final long selectedTime) {
        new AsyncTask<Void, Void, List<MFSleepSession>>() {
            @Override
            public List<MFSleepSession> doInBackground(Void... params) {
                SleepSessionManager sleepHelper = SleepSessionManager.getInstance();
                return sleepHelper.getSleepSessionsForDay(selectedTime);
            }

            @Override
            public void onPostExecute(final List<MFSleepSession> result) {
                super.onPostExecute(result);
                SleepSessionActivity.this.sleepSessions = result;
                if (sleepSessions == null || sleepSessions.size() <= 0){
                    if (alarmSleepDataList != null){
                        alarmSleepDataList.clear();
                        adapter.notifyDataSetChanged();
                    }
                    addSleepButton.setVisibility(View.VISIBLE);
                } else {
                    // Three or more sessions hide the add button, capping additions from this
                    // screen.
                    if (sleepSessions != null && sleepSessions.size() >= 3){
                        addSleepButton.setVisibility(View.GONE);
                    } else {
                        addSleepButton.setVisibility(View.VISIBLE);
                    }
                    if (sleepSessions != null) {
                        if (alarmSleepDataList != null) {
                            alarmSleepDataList.clear();
                        }
                        for (MFSleepSession session : sleepSessions) {
                            // Session times are in seconds; multiplying by 1000L in long
                            // arithmetic gives milliseconds, e.g. 1500000000 becomes
                            // 1500000000000.
                            long startTimeTmp = session.getEditedStartTime() * 1000L;
                            long endTimeTmp = session.getEditedEndTime() * 1000L;
                            AlarmSleepData data = new AlarmSleepData(startTimeTmp, endTimeTmp);
                            alarmSleepDataList.add(data);
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        }.execute();
    }
}
