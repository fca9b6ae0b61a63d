package com.solrerio;

import android.support.v7.widget.AppCompatRadioButton;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.emporioarmani.connected.R;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.enums.FossilBrand;
import com.portfolio.platform.model.VibrationStrength;

import java.util.ArrayList;
import java.util.List;

/**
 * List of vibration strengths shown as radio rows, with the active one checked and fully opaque.
 */
public class VibrationStrengthAdapter extends RecyclerView.Adapter<VibrationStrengthAdapter.StrengthViewHolder> {
    public List<VibrationStrength> strengths = new ArrayList();
    public OnStrengthSelectedListener listener;

    public interface OnStrengthSelectedListener {
        /**
         * Receives the adapter position of the row that was tapped.
         */
        void onStrengthSelected(int position);
    }

    public class StrengthViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public OnStrengthSelectedListener listener;
        public AppCompatRadioButton radioButton;
        public RelativeLayout rootLayout;
        public TextView titleView;

        public StrengthViewHolder(View itemView, OnStrengthSelectedListener listener) {
            super(itemView);
            this.rootLayout = (RelativeLayout) itemView.findViewById(R.id.rl_root);
            this.titleView = (TextView) itemView.findViewById(R.id.tv_title);
            this.radioButton = (AppCompatRadioButton) itemView.findViewById(R.id.rb_vibration_strength);
            // The whole row takes the tap and the radio button is not clickable by itself, so
            // every selection goes through the listener.
            this.rootLayout.setOnClickListener(this);
            this.radioButton.setClickable(false);
            this.listener = listener;
        }

        @Override
        public void onClick(View view) {
            if (this.listener != null) {
                this.listener.onStrengthSelected(getLayoutPosition());
            }
        }
    }

    public VibrationStrengthAdapter(OnStrengthSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Takes the caller's list as given; null gives an empty list in the count, and no change
     * notification is sent.
     */
    public void setStrengths(List<VibrationStrength> strengths) {
        this.strengths = strengths;
    }

    @Override
    public int getItemCount() {
        return this.strengths == null ? 0 : this.strengths.size();
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    public List<VibrationStrength> getStrengths() {
        return this.strengths;
    }

    @Override
    public StrengthViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new StrengthViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_setting_vibration_strength, parent, false), this.listener);
    }

    @Override
    public void onBindViewHolder(StrengthViewHolder holder, int position) {
        VibrationStrength strength = this.strengths.get(position);
        FossilBrand brand = PortfolioApp.getInstance().getBrand();
        // Titles are styled per brand, formatted for one and lowercased for another; the others
        // show the plain title.
        if (brand == FossilBrand.SKAGEN) {
            holder.titleView.setText(TitleFormatter.format(strength.getTitle()));
        } else if (brand == FossilBrand.KATESPADE) {
            holder.titleView.setText(strength.getTitle().toLowerCase());
        } else {
            holder.titleView.setText(strength.getTitle());
        }
        holder.radioButton.setChecked(strength.isActive());
        // Inactive rows are dimmed to 30% opacity.
        if (strength.isActive()) {
            holder.titleView.setAlpha(1.0f);
        } else {
            holder.titleView.setAlpha(0.3f);
        }
    }
}
