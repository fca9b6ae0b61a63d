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
 * Shows only checked goals; tapping a row toggles its delete button, and only one row shows it at
 * a time.
 */
public class GoalNotificationAdapter2 extends RecyclerView.Adapter<GoalNotificationAdapter2.GoalViewHolder> implements View.OnClickListener {
    public List<GoalNotificationModel> goals = new ArrayList<>();
    public OnDeleteListener listener;
    public RecyclerView recyclerView;
    /**
     * -1 means no row is selected.
     */
    public int selectedPosition = -1;

    public interface OnDeleteListener {
        void onDelete();
    }

    public class GoalViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout contentLayout;
        public ImageView deleteButton;
        public TextView nameText;
        public TextView typeText;

        public GoalViewHolder(View v) {
            super(v);
        }

        public void hideDelete() {
            if (this.deleteButton != null) {
                this.deleteButton.setVisibility(View.GONE);
            }
        }

        public void showDelete() {
            if (this.deleteButton != null) {
                this.deleteButton.setVisibility(View.VISIBLE);
            }
        }
    }

    public GoalNotificationAdapter2(RecyclerView recyclerView, OnDeleteListener onDeleteListener) {
        this.recyclerView = recyclerView;
        this.listener = onDeleteListener;
    }

    public void setGoals(List<GoalNotificationModel> goals) {
        this.selectedPosition = -1;
        // Marks each goal first and removes in a second pass so indices stay aligned with the
        // marks.
        int[] flag = new int[goals.size()];
        for (int i = 0; i < goals.size(); i++) {
            if (goals.get(i).isCheckedToDoNotification()) {
                // These two values are only markers for keep or remove.
                flag[i] = 1996;
            } else {
                flag[i] = 1997;
            }
        }
        // Remove from the end so earlier indices stay valid
        for (int index = flag.length - 1; index >= 0; index--) {
            if (flag[index] == 1997) {
                // Modifies the caller's list in place; the caller's list and this adapter then
                // share the same object.
                goals.remove(index);
            }
        }
        this.goals = goals;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return this.goals.size();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.img_delete) {
            // Looks up the selected row by its adapter position, so scrolling does not change
            // which row is checked.
            if (((GoalViewHolder) this.recyclerView.findViewHolderForAdapterPosition(this.selectedPosition)).contentLayout.getVisibility() != View.VISIBLE) {
                // A hidden content layout marks the daily step goal row, so its keys are cleared;
                // otherwise the active goal's are.
                SharedPreferencesHelper.getInstance().putBoolean("keygoalnotificationstepgoalenable", false);
                SharedPreferencesHelper.getInstance().putObject("keygoalnotificationstepgoalobject", (Object) null);
            } else {
                SharedPreferencesHelper.getInstance().putBoolean("keygoalnotificationactivegoalenable", false);
                SharedPreferencesHelper.getInstance().putObject("keygoalnotificationactivegoalobject", (Object) null);
            }
            if (this.listener != null) {
                this.listener.onDelete();
                return;
            }
            return;
        }
        // A row click toggles selection on the tapped row and hides delete on all other visible
        // rows.
        for (int i = 0; i < this.recyclerView.getChildCount(); i++) {
            View child = this.recyclerView.getChildAt(i);
            GoalViewHolder holder = (GoalViewHolder) this.recyclerView.getChildViewHolder(child);
            if (isSameTag(holder, v)) {
                // Tapping the selected row again deselects it.
                if (this.selectedPosition == ((Integer) holder.itemView.getTag()).intValue()) {
                    this.selectedPosition = -1;
                    holder.hideDelete();
                } else {
                    this.selectedPosition = ((Integer) holder.itemView.getTag()).intValue();
                    holder.showDelete();
                }
            } else {
                holder.hideDelete();
            }
        }
    }

    @Override
    public GoalViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_goal_tracking_notification, parent, false);
        GoalViewHolder goalViewHolder = new GoalViewHolder(view);
        goalViewHolder.contentLayout = (LinearLayout) view.findViewById(R.id.ln_goal_name);
        goalViewHolder.typeText = (TextView) view.findViewById(R.id.tv_goal_type);
        goalViewHolder.nameText = (TextView) view.findViewById(R.id.tv_goal_name);
        goalViewHolder.deleteButton = (ImageView) view.findViewById(R.id.img_delete);
        goalViewHolder.itemView.setOnClickListener(this);
        // The adapter handles both row and delete clicks in onClick, told apart by view id.
        goalViewHolder.deleteButton.setOnClickListener(this);
        return goalViewHolder;
    }

    public final boolean isSameTag(GoalViewHolder holder, View v) {
        // Rows without a tag never match, even against another untagged view.
        if (holder.itemView.getTag() == null || v.getTag() == null || ((Integer) holder.itemView.getTag()).intValue() != ((Integer) v.getTag()).intValue()) {
            return false;
        }
        return true;
    }

    @Override
    public void onBindViewHolder(GoalViewHolder holder, int position) {
        GoalNotificationModel model = this.goals.get(position);
        if (model.isDailyStepGoal()) {
            // Step goal rows hide the name layout; onClick relies on this visibility to tell the
            // goal type apart.
            holder.contentLayout.setVisibility(View.GONE);
            holder.typeText.setText(ResourceHelper.getString(PortfolioApp.getInstance(), R.string.daily_step_goal_complete));
        } else {
            holder.contentLayout.setVisibility(View.VISIBLE);
            if (model.getFrequency() == Frequency.DAILY) {
                holder.typeText.setText(ResourceHelper.getString(PortfolioApp.getInstance(), R.string.daily_goal_complete));
            } else {
                holder.typeText.setText(ResourceHelper.getString(PortfolioApp.getInstance(), R.string.weekly_goal_complete));
            }
            holder.nameText.setText(model.getName());
        }
        // The tag is refreshed on every bind, since recycled holders keep the old position.
        holder.itemView.setTag(Integer.valueOf(position));
        if (((Integer) holder.itemView.getTag()).intValue() == this.selectedPosition) {
            holder.showDelete();
        } else {
            holder.hideDelete();
        }
    }
}
