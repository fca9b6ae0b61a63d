package com.solrerio;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.emporioarmani.connected.R;
import com.solrerio.wearables.fsl.goaltracking.Frequency;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.model.GoalNotificationModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows goal notifications with a tick per row; itemStates keeps each row's tick state by
 * position.
 */
public class GoalNotificationAdapter extends RecyclerView.Adapter<GoalNotificationAdapter.GoalViewHolder> implements View.OnClickListener {

    public List<GoalNotificationModel> notifications = new ArrayList<>();

    public int[] itemStates;


    public class GoalViewHolder extends RecyclerView.ViewHolder {

        public TextView goalTypeText;

        public ImageView deleteImage;

        public LinearLayout rootLayout;

        public GoalViewHolder(View view) {
            super(view);
        }


    }

    public RecyclerView recyclerView;

    public GoalNotificationAdapter(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    /**
     * Every row starts in the state from its model: 1996 (as markChecked writes) or 1997.
     */
    public void setNotifications(List<GoalNotificationModel> notifications) {
        this.notifications = notifications;


        // itemStates is null until this runs, so markChecked and markUnchecked need
        // setNotifications first.
        itemStates = new int[notifications.size()];

        for (int i = 0; i < itemStates.length; i++) {
            itemStates[i] = notifications.get(i).isCheckedToDoNotification() ? 1996 : 1997;
        }

        notifyDataSetChanged();
    }

    public final void markUnchecked(View image) {
        image.setVisibility(View.GONE);

        if (image.getTag() != null) {
            // The tag holds the adapter position set in onBindViewHolder; an untagged view changes
            // only visibility.
            itemStates[(int) image.getTag()] = 1997;
        }

    }

    public final void toggleCheck(View image) {
        // Visibility is the source of truth for toggling, not itemStates.
        if (image.getVisibility() == View.VISIBLE) {
            markUnchecked(image);
        }
        else {
            markChecked(image);
        }
    }

    public final void markChecked(View image) {
        image.setVisibility(View.VISIBLE);

        if (image.getTag() != null) {
            itemStates[(int) image.getTag()] = 1996;
        }

    }

    @Override
    public int getItemCount() {
        return notifications.size();
    }



    @Override
    public void onClick(View v) {
        // Matches by position tag among attached children; a click on a row not found does
        // nothing.
        GoalViewHolder holder = findViewHolderForView(v);

        if (holder != null) {
            toggleCheck(holder.deleteImage);
        }

    }

    @Override
    public GoalViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_goal_tracking_notification, parent, false);
        GoalViewHolder viewHolder = new GoalViewHolder(view);

        viewHolder.goalTypeText = (TextView) view.findViewById(R.id.tv_goal_type);

        viewHolder.deleteImage = (ImageView) view.findViewById(R.id.img_delete);

        viewHolder.rootLayout = (LinearLayout) view.findViewById(R.id.ln_root);

        viewHolder.deleteImage.setImageResource(R.drawable.ic_tick);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0,1,0,0);
        viewHolder.rootLayout.setLayoutParams(layoutParams);
        viewHolder.itemView.setOnClickListener(this);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(GoalViewHolder holder, int position) {



        GoalNotificationModel notification = notifications.get(position);


        if(notification.isDailyStepGoal()) {
            holder.goalTypeText.setText(ResourceHelper.getString(PortfolioApp.getInstance(), R.string.daily_step_goal_complete));
            holder.goalTypeText.setTextColor(PortfolioApp.getInstance().getResources().getColor(R.color.gray));
        }
        else {
            if (notification.getFrequency() == Frequency.DAILY){

            }
        }

        // Both tags carry the position so clicks can be mapped back to a holder and state index.
        holder.deleteImage.setTag(position);
        holder.itemView.setTag(position);

        // Rebinding restores the tick from itemStates, keeping any state toggled by the user for
        // that position.
        if (itemStates[position] == 1996) {
            markChecked(holder.deleteImage);
        }
        else {
            markUnchecked(holder.deleteImage);
        }
    }

    public final GoalViewHolder findViewHolderForView(View v) {
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            View view = recyclerView.getChildAt(i);
            GoalViewHolder holder = (GoalViewHolder) recyclerView.getChildViewHolder(view);

            if (isSameView(holder, v)) {
                return holder;
            }
        }

        return null;
    }

    public final boolean isSameView(GoalViewHolder holder , View view) {
        // Rows match only when both tags are set and hold the same position.
        return holder.itemView.getTag() != null && view.getTag() != null && ((int)holder.itemView.getTag()) == ((int)view.getTag());
    }

    public int[] getItemStates () {
        return itemStates;
    }
}
