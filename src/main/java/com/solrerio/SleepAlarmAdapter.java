/*
 * A RecyclerView adapter that creates a plain TextView for each row. Each row shows the item's
 * start date and time and end date and time, joined with a dash. Taps go to an optional listener.
 * setData swaps the whole list and refreshes every row.
 */
package com.solrerio;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.portfolio.platform.model.AlarmSleepData;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the day's sleep sessions ("Mar 3 11:00 pm - Mar 4 07:00 am"); a tap on a row is
 * handed to the listener with the row's position.
 */
public class SleepAlarmAdapter extends RecyclerView.Adapter<SleepAlarmAdapter.ViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(View view, ViewHolder holder, int position);
    }

    /**
     * Starts as an empty list so that getItemCount returns 0 before setData is called.
     */
    public List<AlarmSleepData> data = new ArrayList<>();
    public OnItemClickListener listener;

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView textView;

        public ViewHolder(TextView textView) {
            super(textView);
            this.textView = textView;
        }
    }

    /** The list is kept by reference, so changes to it show after notifyDataSetChanged. */
    public void setData(List<AlarmSleepData> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Rows are bare TextViews built in code, with no layout inflation and no layout params set
        // here.
        return new ViewHolder(new TextView(parent.getContext()));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        AlarmSleepData item = data.get(position);
        holder.textView.setText(item.getStringStartDate() + " " + item.getStringStartTime() + " - "
                + item.getStringEndDate() + " " + item.getStringEndTime());
        // Each bind sets a new click listener, replacing the one left from the item the row showed
        // before.
        holder.textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read at click time instead of being captured at bind, so it
                // stays correct after inserts or removals. Clicks with no listener, or while the
                // row is being removed (NO_POSITION), are dropped.
                if (listener != null && holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                    listener.onItemClick(view, holder, holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
