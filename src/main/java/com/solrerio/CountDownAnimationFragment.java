package com.solrerio;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.emporioarmani.connected.R;
import com.solrerio.wearables.fsl.countdown.CountDown;
import com.solrerio.wearables.fsl.countdown.CountDownStatus;
import com.portfolio.platform.view.AnimationImageView;

import java.util.Date;

public class CountDownAnimationFragment extends BaseCountDownFragment {
    public AnimationImageView animationImageView;
    public LinearLayout wrapper1;
    public LinearLayout wrapper2;


    /**
     * The delay argument is never stored; only the date and count-down are kept.
     */
    public static CountDownAnimationFragment newInstance(Date date, CountDown countDown, int delay) {
        CountDownAnimationFragment fragment = new CountDownAnimationFragment();
        fragment.countDown = countDown;
        fragment.date = date;
        return fragment;
    }

    // Scales the value by 200/241 and rounds it to the nearest multiple of 5.
    public final int roundToStep(int value)
    {
        // Integer math truncates before rounding, e.g. 50 gives 10000/241 = 41, remainder 1, so
        // 40; 100 gives 82, remainder 2, so 80. Large inputs can overflow the multiply.
        int e = (value * 200 / 241);
        int f = e % 5;
        // Remainders 3 and 4 round up, 0 to 2 round down, so the result is always a multiple of 5
        // for non-negative input.
        if (f > 2) e = e + (5 - f);
        else e = e - f;
        return e;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        wrapper1 = (LinearLayout) view.findViewById(R.id.ll_wrapper_1);
        wrapper2 = (LinearLayout) view.findViewById(R.id.ll_wrapper_2);
        // Visibility is read from the active count-down, not the one passed to newInstance; with
        // no active count-down both wrappers keep their layout visibility.
        CountDown countDown = AppDataProvider.getInstance().getCountDownProvider().getActiveCountDown();
        if (countDown != null) {
            if (countDown.getStatus() == CountDownStatus.COMPLETED) {
                wrapper1.setVisibility(View.GONE);
                wrapper2.setVisibility(View.VISIBLE);
            } else {
                wrapper1.setVisibility(View.VISIBLE);
                wrapper2.setVisibility(View.GONE);
            }
        }
        animationImageView = (AnimationImageView) view.findViewById(R.id.iv_animation);
        return view;
    }

    @Override
    public void playProgressAnimation() {
        // Skips work once the fragment is detached, since the views may no longer exist.
        if (!isAdded()) {
            return;
        }
        final int max = getTargetPercentage();
        final int value = getCurrentPercentage();
        // The image first jumps to the current value, then animates on toward the target after two
        // seconds.
        animationImageView.setAnimationPercentage(roundToStep(value));
        if (value < max) {
            // A target of 100 or more plays the finish animation instead of a partial step.
            if (max >= 100) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        animationImageView.startAnimation(true, 1);
                    }
                }, 2000);
            } else {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        animationImageView.seekToPercentage(roundToStep(max));
                    }
                }, 2000);
            }
            // Runs right away, before the delayed animation fires, and only when progress went up.
            updateCurrentPercentage();
        }
    }
}
