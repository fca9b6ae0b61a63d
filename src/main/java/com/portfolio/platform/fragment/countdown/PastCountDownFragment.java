package com.portfolio.platform.fragment.countdown;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.emporioarmani.connected.R;
import com.solrerio.BaseFragment;
import com.solrerio.RingtoneDialogFragment;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.activity.countdown.BaseAddCountDownDetailActivity;
import com.portfolio.platform.view.PastCountDownItemView;
import com.portfolio.platform.view.StartNewCountDownView;

import java.util.ArrayList;

/**
 * Shows up to two past countdowns stacked with equal weight, or a start-new placeholder in the
 * first slot.
 */
public class PastCountDownFragment extends BaseFragment {
    public LinearLayout layoutRoot;
    public String countDownUri1;
    public String countDownUri2;

    public static PastCountDownFragment newInstance(String countDownUri1, String countDownUri2) {
        PastCountDownFragment fragment = new PastCountDownFragment();
        fragment.countDownUri1 = countDownUri1;
        fragment.countDownUri2 = countDownUri2;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_past_countdown, container, false);
        ButterKnife.bind(this, rootView);
        if (savedInstanceState != null) {
            this.countDownUri1 = savedInstanceState.getString("COUNTDOWN_URI_1");
            this.countDownUri2 = savedInstanceState.getString("COUNTDOWN_URI_2");
        }
        // Any value ends up here: an empty or null URI yields the placeholder inside
        // createCountDownView, so the else branch is never reached.
        if (TextUtils.isEmpty(this.countDownUri1) || !this.countDownUri1.equals("")) {
            this.layoutRoot.addView(createCountDownView(this.countDownUri1), 0);
        } else {
            this.layoutRoot.addView(createCountDownView(null), 0);
        }
        // The second item and its spacer are added only for a non-empty URI; indices 1 and 2 put
        // them after the first item.
        if (!TextUtils.isEmpty(this.countDownUri2)) {
            View view = new View(PortfolioApp.getInstance());
            // -1 is MATCH_PARENT, giving a full-width spacer of the small vertical margin height.
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) getResources().getDimension(R.dimen.activity_vertical_margin_small)));
            this.layoutRoot.addView(view, 1);
            this.layoutRoot.addView(createCountDownView(this.countDownUri2), 2);
        }
        return rootView;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Empty URIs are not saved, so on restore they come back as null, which still renders the
        // placeholder.
        if (!TextUtils.isEmpty(this.countDownUri1)) {
            outState.putString("COUNTDOWN_URI_1", this.countDownUri1);
        }
        if (!TextUtils.isEmpty(this.countDownUri2)) {
            outState.putString("COUNTDOWN_URI_2", this.countDownUri2);
        }
        super.onSaveInstanceState(outState);
    }

    public String getCountDownUri1() {
        return this.countDownUri1;
    }

    public String getCountDownUri2() {
        return this.countDownUri2;
    }

    /**
     * A height of 0 with weight 1 makes each item share the parent's height evenly.
     */
    public final View createCountDownView(final String dayKey) {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0);
        layoutParams.weight = 1.0f;
        if (TextUtils.isEmpty(dayKey)) {
            StartNewCountDownView startNewGoalView = new StartNewCountDownView(PortfolioApp.getInstance());
            startNewGoalView.setLayoutParams(layoutParams);
            startNewGoalView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PastCountDownFragment.this.showRingtoneChooser();
                }
            });
            return startNewGoalView;
        }
        PastCountDownItemView pastDayView = new PastCountDownItemView(PortfolioApp.getInstance());
        pastDayView.setLayoutParams(layoutParams);
        pastDayView.setCountDownUri(dayKey);
        // The tag carries the URI so the click handler can read it back from the view.
        pastDayView.setTag(dayKey);
        pastDayView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Object tag = view.getTag();
                if (tag != null) {
                    String uri = (String) tag;
                }
            }
        });
        return pastDayView;
    }

    public final void showRingtoneChooser() {
        // Offers countdown models 0 through 4 to the chooser dialog.
        ArrayList<Integer> ringtones = new ArrayList();
        ringtones.add(Integer.valueOf(0));
        ringtones.add(Integer.valueOf(1));
        ringtones.add(Integer.valueOf(2));
        ringtones.add(Integer.valueOf(3));
        ringtones.add(Integer.valueOf(4));
        RingtoneDialogFragment ringtoneDialogFragment = RingtoneDialogFragment.newInstance(ringtones);
        ringtoneDialogFragment.setRingtoneSelectListener(new RingtoneDialogFragment.RingtoneSelectListener() {
            @Override
            public void onRingtoneSelected(int countDownModel) {
                BaseAddCountDownDetailActivity.startAdd(getActivity(), countDownModel);
            }
        });
        ringtoneDialogFragment.show(getChildFragmentManager(), "chooseRingtone");
    }
}
