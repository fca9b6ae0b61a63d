package com.portfolio.platform.activity;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.solrerio.AppDataProvider;
import com.solrerio.BaseConnectedActivity;
import com.solrerio.GoalNotificationAdapter2;
import com.solrerio.SharedPreferencesHelper;
import com.solrerio.wearables.fsl.goaltracking.GoalTracking;
import com.portfolio.platform.model.GoalNotificationModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the step goal and active goal notifications stored in preferences. The list reloads on
 * resume and after a delete.
 */
public class NotificationGoalTrackingSettingActivity extends BaseConnectedActivity implements GoalNotificationAdapter2.OnDeleteListener {
    public ImageButton closeButton;
    public GoalNotificationAdapter2 goalAdapter = null;
    public RecyclerView recyclerView;
    public RelativeLayout noGoalView;
    public Button addButton;

    @Override
    public void onDelete() {
        loadGoalNotifications();
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, NotificationGoalTrackingSettingActivity.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.emporioarmani.connected.R.layout.activity_notification_goal_tracking_setting);
        bindViews();
        this.closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NotificationGoalTrackingSettingActivity.this.onBackPressed();
            }
        });
        this.addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AddGoalNotificationActivity.start(view.getContext());
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        applyBrandStatusBarColor(getResources().getColor(com.emporioarmani.connected.R.color.status_color_activity_notification_goal_tracking_setting));
        loadGoalNotifications();
    }

    /**
     * Reads preferences and the goal tracking provider off the UI thread. The step goal defaults
     * to enabled, and the active goal defaults to disabled. An enabled active goal with no active
     * tracking adds nothing.
     */
    public final void loadGoalNotifications() {
        new AsyncTask<Void, Void, List<GoalNotificationModel>>() {
            @Override
            public void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            public List<GoalNotificationModel> doInBackground(Void... params) {
                List<GoalNotificationModel> list = new ArrayList<>();
                if (SharedPreferencesHelper.getInstance().getBoolean("keygoalnotificationstepgoalenable", true)) {
                    list.add(GoalNotificationModel.create(null, true, true));
                }
                if (SharedPreferencesHelper.getInstance().getBoolean("keygoalnotificationactivegoalenable", false)) {
                    GoalTracking goalTracking = AppDataProvider.getInstance().getGoalTrackingProvider().getActiveGoalTracking();
                    if (goalTracking != null) {
                        list.add(GoalNotificationModel.create(goalTracking, false, true));
                    }
                }
                return list;
            }

            @Override
            public void onPostExecute(List<GoalNotificationModel> notificationModels) {
                super.onPostExecute(notificationModels);
                // Runs on the UI thread. goalAdapter is created in bindViews from onCreate, so it
                // is set before any load starts.
                NotificationGoalTrackingSettingActivity.this.goalAdapter.setGoals(notificationModels);
                NotificationGoalTrackingSettingActivity.this.updateViews(notificationModels.size());
            }
        }.execute(new Void[0]);
    }

    public final void bindViews() {
        this.recyclerView = (RecyclerView) findViewById(com.emporioarmani.connected.R.id.recycler_view);
        this.addButton = (Button) findViewById(com.emporioarmani.connected.R.id.btn_add);
        this.closeButton = (ImageButton) findViewById(com.emporioarmani.connected.R.id.btn_close);
        this.noGoalView = (RelativeLayout) findViewById(com.emporioarmani.connected.R.id.noGoalTrackingView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        this.recyclerView.setLayoutManager(linearLayoutManager);
        this.goalAdapter = new GoalNotificationAdapter2(this.recyclerView, this);
        this.recyclerView.setAdapter(this.goalAdapter);
    }

    // At most two goal notifications can exist, so adding is disabled at two
    public final void updateViews(int goalCount) {
        setNoGoalViewVisible(goalCount == 0);
        setAddEnabled(goalCount != 2);
    }

    public final void setNoGoalViewVisible(boolean visible) {
        if (visible) {
            this.noGoalView.setVisibility(View.VISIBLE);
        } else {
            this.noGoalView.setVisibility(View.GONE);
        }
    }

    public final void setAddEnabled(boolean enabled) {
        if (!enabled) {
            this.addButton.setEnabled(false);
            // Disabled add is shown at 0.3 alpha. The enabled state restores full opacity.
            this.addButton.setAlpha(0.3f);
            return;
        }
        this.addButton.setEnabled(true);
        this.addButton.setAlpha(1.0f);
    }
}
