package com.portfolio.platform.activity;

import com.solrerio.AppDataProvider;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.emporioarmani.connected.R;
import com.solrerio.AnalyticsTracker;
import com.solrerio.BaseConnectedActivity;
import com.solrerio.GoalNotificationAdapter;
import com.solrerio.SharedPreferencesHelper;
import com.solrerio.wearables.fsl.goaltracking.GoalTracking;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.model.GoalNotificationModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Screen listing goal notifications with on/off toggles; choices are written to shared preferences
 * only when the screen is left through onBackPressed.
 */
public class AddGoalNotificationActivity extends BaseConnectedActivity {

    public ImageButton closeButton;
    public RecyclerView recyclerView;
    public GoalNotificationAdapter adapter = null;
    public TextView titleText;

    /**
     * Builds the list off the main thread and hands it to the adapter, so initViews must already
     * have created the adapter.
     */
    public final void loadNotifications() {
        AsyncTask<Void, Void, List<GoalNotificationModel>> task = new AsyncTask<Void, Void, List<GoalNotificationModel>>() {
            @Override
            public void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            public List<GoalNotificationModel> doInBackground(Void... voids) {
                List<GoalNotificationModel> arrNotifications = new ArrayList<>();
                // The step-goal entry is always first and defaults to enabled when no preference
                // has been stored yet.
                arrNotifications.add(GoalNotificationModel.create(null, true,
                        SharedPreferencesHelper.getInstance().getBoolean("keygoalnotificationstepgoalenable", true)));
                final GoalTracking trackingGoal = AppDataProvider.getInstance().getGoalTrackingProvider().getActiveGoalTracking();
                // The active-goal entry appears only while a goal tracking is active, so the list
                // holds one or two items.
                if (trackingGoal != null) {
                    arrNotifications.add(GoalNotificationModel.create(trackingGoal, false,
                            SharedPreferencesHelper.getInstance().getBoolean("keygoalnotificationactivegoalenable", false)));
                }
                return arrNotifications;
            }

            @Override
            public void onPostExecute(List<GoalNotificationModel> notificationModels) {
                super.onPostExecute(notificationModels);
                // Runs on the main thread, where the adapter may be updated.
                adapter.setNotifications(notificationModels);
            }
        };
        task.execute();
    }

    public final void initViews() {
        titleText = findViewById(com.facebook.R.id.title);
        recyclerView = findViewById(R.id.recycler_view);
        closeButton = findViewById(R.id.btn_close);
        titleText.setTypeface(PortfolioApp.getDefaultTypeface());
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new GoalNotificationAdapter(recyclerView);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onBackPressed() {
        // an item state of 1996 marks the notification as enabled
        if (adapter.getItemStates()[0] == 1996) {
            SharedPreferencesHelper.getInstance().putBoolean("keygoalnotificationstepgoalenable", true);
        } else {
            SharedPreferencesHelper.getInstance().putBoolean("keygoalnotificationstepgoalenable", false);
        }
        // The count check guards index 1, which exists only when an active goal was listed;
        // without it the active-goal flag is stored as false.
        if (adapter.getItemCount() > 1 && adapter.getItemStates()[1] == 1996) {
            SharedPreferencesHelper.getInstance().putBoolean("keygoalnotificationactivegoalenable", true);
        } else {
            SharedPreferencesHelper.getInstance().putBoolean("keygoalnotificationactivegoalenable", false);
        }
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        applyBrandStatusBarColor(getResources().getColor(R.color.status_color_activity_add_goal_notification));
        AnalyticsTracker.getInstance(this).trackScreen("AddGoalNotification");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_goal_notification);
        // Views must be found before the close listener is attached and before loading fills the
        // adapter.
        initViews();
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        loadNotifications();
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, AddGoalNotificationActivity.class);
        context.startActivity(intent);
    }
}
