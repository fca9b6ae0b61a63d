/*
 * Keeps the countdown it was last given and shows it whenever the view exists: updateCountDown
 * writes the time left and then asks the subclass to animate. Shares are stored in
 * SharedPreferencesHelper under a key made from the fixed prefix and the countdown's uri, so each
 * countdown keeps its own last share.
 */
package com.solrerio;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.emporioarmani.connected.R;
import com.solrerio.wearables.fsl.countdown.CountDown;

import java.util.Date;
import java.util.Locale;

/**
 * A countdown's progress: the share of its time gone by, drawn by the subclass, and the time left.
 * The last share shown is kept per countdown, so the drawing goes on from there next time.
 */
public abstract class BaseCountDownFragment extends Fragment {
    public static final String KEY_SHOWN_PERCENTAGE = "countdown_shown_percentage_";
    public CountDown countDown;
    public Date date;
    public TextView timeLeftText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_count_down_animation, container, false);
        this.timeLeftText = (TextView) view.findViewById(R.id.tv_count_down_time_left);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        updateCountDown(this.countDown);
    }

    /**
     * Draws the progress from the share last shown toward the current one.
     */
    public abstract void playProgressAnimation();

    /**
     * Shows the given countdown (the same one, on a timer tick).
     */
    public void updateCountDown(CountDown countDown) {
        // The countdown is stored before the view check, so one given before the view is created
        // is shown at onResume.
        this.countDown = countDown;
        if (countDown == null || getView() == null) {
            return;
        }
        int[] left = CountDownManager.getCountDownValues(countDown);
        // Locale.US keeps the digits Western. Values of 3, 5 and 7 read as 3, then the days word,
        // then 05:07.
        this.timeLeftText.setText(String.format(Locale.US, "%d %s %02d:%02d", left[0], getString(R.string.days), left[1], left[2]));
        playProgressAnimation();
    }

    /**
     * The share of the countdown's time gone by now, 0 to 100.
     */
    public int getTargetPercentage() {
        return CountDownManager.getProgressPercent(this.countDown);
    }

    /**
     * The share last shown for this countdown; 0 before it was first shown.
     */
    public int getCurrentPercentage() {
        // The share is saved with putLong, so it is read back as a long and narrowed to int.
        return (int) SharedPreferencesHelper.getInstance().getLong(KEY_SHOWN_PERCENTAGE + this.countDown.getUri(), 0);
    }

    public void updateCurrentPercentage() {
        // Saving the target marks it as shown, so the next animation starts from here rather than
        // from 0.
        SharedPreferencesHelper.getInstance().putLong(KEY_SHOWN_PERCENTAGE + this.countDown.getUri(), getTargetPercentage());
    }

    /**
     * The watch's answer to showing this countdown.
     */
    public void setCountDownEnabled(boolean enabled) {
        // Does nothing until a countdown has been set.
        if (this.countDown != null) {
            CountDownManager.setCountDownEnabled(this.countDown.getUri(), enabled);
        }
    }
}
