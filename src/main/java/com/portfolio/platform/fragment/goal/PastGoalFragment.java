package com.portfolio.platform.fragment.goal;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.emporioarmani.connected.R;
import com.solrerio.BaseFragment;
import com.evlaria.frameworks.profile.MFProfile;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.activity.goal.add.GoalAddActivity;
import com.portfolio.platform.activity.goal.detail.GoalDetailActivity;
import com.portfolio.platform.view.PastGoalItemView;
import com.portfolio.platform.view.StartNewGoalView;

/**
 * Shows one or two past goals stacked with equal weight; the first slot becomes a "start new goal"
 * view when its id is -1000.
 */
public class PastGoalFragment extends BaseFragment {
    /**
     * Created with the fragment, so the same instance can be registered in onAttach and
     * unregistered in onDetach.
     */
    public BroadcastReceiver goalReceiver = new GoalEventReceiver();
    public PastGoalItemView firstItemView;
    public long firstGoalId;
    public LinearLayout layoutRoot;
    public PastGoalItemView secondItemView;
    public long secondGoalId;

    // Refreshes the item view whose goal has finished loading its events
    class GoalEventReceiver extends BroadcastReceiver {
        GoalEventReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // Intents without a goal id read as 0 and are ignored, as are ids matching neither
            // slot.
            long localGoalId = intent.getLongExtra("local_goal_id", 0);
            if (localGoalId != 0) {
                PastGoalItemView itemView;
                if (localGoalId == PastGoalFragment.this.firstGoalId) {
                    itemView = PastGoalFragment.this.firstItemView;
                    // Item views are null until onCreateView has run, so events arriving earlier
                    // are dropped.
                    if (itemView != null) {
                        itemView.loadCurrentGoalSummary();
                    }
                } else if (localGoalId == PastGoalFragment.this.secondGoalId) {
                    itemView = PastGoalFragment.this.secondItemView;
                    if (itemView != null) {
                        itemView.loadCurrentGoalSummary();
                    }
                }
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Registration is paired with the unregister in onDetach; both must use the same receiver
        // instance.
        LocalBroadcastManager.getInstance(context).registerReceiver(this.goalReceiver, new IntentFilter("action.download.goalevent.loaded"));
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // The application context is used here because the fragment's context may already be gone
        // after detach.
        LocalBroadcastManager.getInstance(PortfolioApp.getInstance()).unregisterReceiver(this.goalReceiver);
    }

    public long getFirstGoalId() {
        return this.firstGoalId;
    }

    public long getSecondGoalId() {
        return this.secondGoalId;
    }

    /**
     * Ids are kept in plain fields, not arguments, so they are not restored if the system
     * recreates the fragment.
     */
    public static PastGoalFragment newInstance(long firstGoalId, long secondGoalId) {
        PastGoalFragment fragment = new PastGoalFragment();
        fragment.firstGoalId = firstGoalId;
        fragment.secondGoalId = secondGoalId;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_past_goal, container, false);
        ButterKnife.bind(this, view);
        View itemView;
        // -1000 means there is no first goal, so a "start new goal" view takes its place
        if (this.firstGoalId == -1000) {
            itemView = createGoalItemView(null);
            this.layoutRoot.addView(itemView, 0);
        } else {
            itemView = createGoalItemView(Long.valueOf(this.firstGoalId));
            this.firstItemView = (PastGoalItemView) itemView;
            this.layoutRoot.addView(itemView, 0);
        }
        // Only a positive id adds the second slot; 0 or negative leaves a single item that fills
        // the page.
        if (this.secondGoalId > 0) {
            View spaceView = new View(getContext());
            spaceView.setBackgroundColor(PortfolioApp.getInstance().getResources().getColor(R.color.Past_Goal_Item_Space));
            // Width -1 matches the parent; the spacer is inserted at index 1 so the order stays
            // first item, spacer, second item.
            spaceView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) getResources().getDimension(R.dimen.past_goal_fragment_items_margin)));
            this.layoutRoot.addView(spaceView, 1);
            itemView = createGoalItemView(Long.valueOf(this.secondGoalId));
            this.secondItemView = (PastGoalItemView) itemView;
            this.layoutRoot.addView(itemView, 2);
        }
        return view;
    }

    public final View createGoalItemView(Long id) {
        // Height 0 with weight 1 splits the vertical space equally among the item views.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0);
        params.weight = 1.0f;
        LinearLayout layout;
        if (id == null) {
            layout = new StartNewGoalView(getContext());
            layout.setLayoutParams(params);
            layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the current user and active device at click time, not when the view was
                    // created.
                    GoalAddActivity.start(v.getContext(), MFProfile.getInstance().getCurrentUser().getUserId(), PortfolioApp.getInstance().getActiveDeviceId(), false);
                }
            });
            return layout;
        }
        PastGoalItemView goalItemView = new PastGoalItemView(getContext());
        goalItemView.setLayoutParams(params);
        goalItemView.setGoalId(id);
        // The id is stored as a tag so the click handler can read it back from the view.
        goalItemView.setTag(id);
        goalItemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Object tag = v.getTag();
                if (tag != null) {
                    Long id = (Long) tag;
                    GoalDetailActivity.start(v.getContext(), id.longValue());
                }
            }
        });
        return goalItemView;
    }
}
