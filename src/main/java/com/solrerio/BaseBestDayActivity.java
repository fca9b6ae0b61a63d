/*
 * Shows the time the step goal was reached. startCelebration puts the current time in the intent,
 * and onCreate reads it back, formats it as a short time and fills the title and description. The
 * close button goes back just as the back key would.
 */
package com.solrerio;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.emporioarmani.connected.R;
import com.portfolio.platform.activity.BestDayActivity;

import java.text.DateFormat;
import java.util.Date;

/**
 * Full-screen celebration of the day the user reached the step goal, shown once that day when the
 * goal is reached on the activity tab.
 */
public class BaseBestDayActivity extends BaseConnectedActivity {
    public TextView title;
    public TextView description;

    /** Opens BestDayActivity, the concrete screen, for the goal reached now. */
    public static void startCelebration(Context context) {
        Intent intent = new Intent(context, BestDayActivity.class);
        // This extra key must match the one onCreate reads.
        intent.putExtra("keyreachedat", System.currentTimeMillis());
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_best_day);
        applyBrandStatusBarColor(getResources().getColor(R.color.color_status_activity));
        title = (TextView) findViewById(R.id.tv_best_day_title);
        description = (TextView) findViewById(R.id.tv_best_day_description);
        // A start without the extra falls back to the time of creation.
        long reachedAt = getIntent().getLongExtra("keyreachedat", System.currentTimeMillis());
        title.setText(ResourceHelper.getString(this, R.string.activity_goal_reached));
        // The goal-reached string takes one placeholder for the time. At 14:05 in a 24-hour
        // locale, it reads with 14:05 filled in.
        description.setText(String.format(ResourceHelper.getString(this, R.string.you_reached_your_goal_at),
                DateFormat.getTimeInstance(DateFormat.SHORT).format(new Date(reachedAt))));
        findViewById(R.id.btn_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }
}
