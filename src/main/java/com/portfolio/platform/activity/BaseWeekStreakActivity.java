package com.portfolio.platform.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.emporioarmani.connected.R;
import com.solrerio.AnalyticsTracker;
import com.solrerio.BaseConnectedActivity;
import com.solrerio.ResourceHelper;
import com.portfolio.platform.PortfolioApp;

/**
 * Full-screen celebration for a run of consecutive active days; the extra picks which of two
 * variants is shown.
 */
public class BaseWeekStreakActivity extends BaseConnectedActivity {

    public TextView description;
    public TextView smallContent;
    public ImageButton closeButton;
    public View background;

    public int celebrationType;

    /**
     * Always opens WeekStreakActivity, so callers get the concrete subclass rather than this base.
     */
    public static void startCelebration(Context context, int type) {
        Intent it = new Intent(context, WeekStreakActivity.class);
        it.putExtra("keytypeofcelebration", type);
        context.startActivity(it);
    }

    public void updateCelebrationContent() {
        // Any nonzero type shows the 3-day variant; only 0 shows the 7-day one.
        if (celebrationType != 0) {
            smallContent.setText(ResourceHelper.getString(PortfolioApp.getInstance(), R.string.activity_week_streak_title_3_days));
            description.setText(ResourceHelper.getString(PortfolioApp.getInstance(), R.string.activity_week_streak_description_3_days));
            background.setBackgroundResource(R.drawable.celebration_3days_in_row_background);
        } else {
            smallContent.setText(ResourceHelper.getString(PortfolioApp.getInstance(), R.string.activity_week_streak_title_7_days));
            description.setText(ResourceHelper.getString(PortfolioApp.getInstance(), R.string.activity_week_streak_description_7_days));
            background.setBackgroundResource(R.drawable.celebration_7days_in_row_background);
        }
    }

    /**
     * The root is also the background view, so the streak artwork is drawn behind all the text.
     */
    public void findViews() {
        View root = findViewById(R.id.rl_background);
        background = root;
        description = (TextView) root.findViewById(R.id.tv_week_streak_description);
        smallContent = (TextView) root.findViewById(R.id.tv_week_streak_small_content);
        this.closeButton = (ImageButton) root.findViewById(R.id.btn_close);
    }

    /**
     * A missing key falls back to 1, which shows the 3-day variant. getExtras() returns null when
     * the intent carries no extras, so getInt would then throw.
     */
    public void readCelebrationType() {
        Bundle b = getIntent().getExtras();
        celebrationType = b.getInt("keytypeofcelebration", 1);
    }

    public void setupCloseButton() {
        this.closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * Views are found only after setContentView, and the content update runs last because it needs
     * both the views and the celebration type.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_week_streak);
        applyBrandStatusBarColor(getResources().getColor(R.color.color_status_activity));
        readCelebrationType();
        findViews();
        setupCloseButton();
        updateCelebrationContent();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Replaces the status bar colour set in onCreate each time the screen comes back into
        // view.
        applyBrandStatusBarColor(getResources().getColor(R.color.status_color_activity_week_streak));
        // The screen is logged under the 7-day name even when the 3-day variant is showing.
        AnalyticsTracker.getInstance(this).logScreen("Reward_Consecutive_7");
    }
}
