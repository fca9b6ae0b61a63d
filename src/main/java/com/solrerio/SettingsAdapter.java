package com.solrerio;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.emporioarmani.connected.R;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.enums.FossilBrand;
import com.portfolio.platform.model.SettingsWrapper;

import java.util.Calendar;
import java.util.List;

/**
 * Adapter over a list of SettingsWrapper rows. Each row's type picks the holder and layout, and
 * every clickable holder reports back through one shared listener that looks the row up by title
 * and id.
 */
public class SettingsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final String TAG;
    /**
     * Holds the picture view of the last profile holder created, and stays null until a type -1
     * row has been created.
     */
    public ImageView profileImageView;
    public final OnSettingClickListener clickListener;
    /**
     * This is the list object the caller passed in, not a copy, so setSettings also changes the
     * caller's list.
     */
    public final List<SettingsWrapper> settings;

    static {
        TAG = "com.solrerio.ry1";
    }

    /**
     * Only the profile picture takes clicks. It reports the since-date text, which
     * onBindViewHolder fills from the row title, so findSetting can still match the row by title.
     */
    public static class ProfileViewHolder extends SettingViewHolder implements View.OnClickListener {
        public TextView avgDailyStepsView;
        public TextView avgSleepView;
        public final OnSettingClickListener listener;
        public ImageView profileImageView;
        public TextView profileNameView;
        public TextView sinceDateView;

        public ProfileViewHolder(View view, OnSettingClickListener onSettingClickListener) {
            super(view);
            this.sinceDateView = (TextView) view.findViewById(R.id.tv_since_date);
            this.profileImageView = (ImageView) view.findViewById(R.id.iv_profile_picture);
            this.profileNameView = (TextView) view.findViewById(R.id.tv_profile_name);
            this.avgDailyStepsView = (TextView) view.findViewById(R.id.tv_avg_daily_steps);
            this.avgSleepView = (TextView) view.findViewById(R.id.tv_avg_nightdaily_sleep);
            this.listener = onSettingClickListener;
            this.profileImageView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            this.listener.onSettingClick(this.sinceDateView.getText().toString(), this.settingId);
        }
    }

    /**
     * Receives the title text shown in the row and the bound setting id. An id of 0 makes
     * findSetting match by title alone.
     */
    public interface OnSettingClickListener {
        void onSettingClick(String title, int settingId);
    }

    /**
     * The whole row is clickable. This holder serves view types 1, 2 and 7 and any type
     * onCreateViewHolder does not know.
     */
    public static class TextItemViewHolder extends SettingViewHolder implements View.OnClickListener {
        public ImageView arrowView;
        public final OnSettingClickListener listener;
        public View rootView;
        public TextView subTitleView;
        public TextView titleView;

        public TextItemViewHolder(View view, OnSettingClickListener onSettingClickListener) {
            super(view);
            this.subTitleView = (TextView) view.findViewById(R.id.tv_setting_item_sub_title);
            this.titleView = (TextView) view.findViewById(R.id.tv_setting_item_title);
            this.arrowView = (ImageView) view.findViewById(R.id.iv_arrow_end);
            this.rootView = view;
            this.rootView.setOnClickListener(this);
            this.listener = onSettingClickListener;
        }

        @Override
        public void onClick(View view) {
            this.listener.onSettingClick(this.titleView.getText().toString(), this.settingId);
        }

        public void setBackgroundResource(int resId) {
            this.rootView.setBackgroundResource(resId);
        }

        /**
         * findViewById gives null when the layout has no end arrow, and then this call does
         * nothing.
         */
        public void setEndImageResource(int resId) {
            ImageView arrow = this.arrowView;
            if (arrow != null) {
                arrow.setImageResource(resId);
            }
        }

        /**
         * Disabling the root also stops its clicks. Both texts switch between the selected and
         * unselected colors.
         */
        public void updateEnabledState(boolean enabled) {
            this.rootView.setEnabled(enabled);
            if (enabled) {
                this.titleView.setTextColor(this.rootView.getResources().getColor(R.color.setting_color_item_title_selected_text));
                this.subTitleView.setTextColor(this.rootView.getResources().getColor(R.color.setting_color_item_sub_title_selected_text));
                return;
            }
            this.titleView.setTextColor(this.rootView.getResources().getColor(R.color.setting_color_item_title_unselect_text));
            this.subTitleView.setTextColor(this.rootView.getResources().getColor(R.color.setting_color_item_sub_title_unselect_text));
        }
    }

    /**
     * A tap anywhere on the row toggles the switch.
     */
    public static class SwitchViewHolder extends SettingViewHolder implements View.OnClickListener {
        public final OnSettingClickListener listener;
        public SwitchCompat switchView;
        public TextView titleView;

        public SwitchViewHolder(View view, OnSettingClickListener onSettingClickListener) {
            super(view);
            this.titleView = (TextView) view.findViewById(R.id.tv_setting_item_title);
            this.switchView = (SwitchCompat) view.findViewById(R.id.setting_switch);
            view.setOnClickListener(this);
            this.listener = onSettingClickListener;
        }

        @Override
        public void onClick(View view) {
            // The switch is flipped before the listener runs, so the listener sees the new visible
            // state.
            SwitchCompat switchCompat = this.switchView;
            switchCompat.setChecked(!switchCompat.isChecked());
            this.listener.onSettingClick(this.titleView.getText().toString(), this.settingId);
        }

        /**
         * The title uses the selected color when the switch is on and the unselected color
         * otherwise.
         */
        public void updateTitleColor(boolean checked) {
            if (checked) {
                TextView textView = this.titleView;
                textView.setTextColor(textView.getResources().getColor(R.color.setting_color_item_title_selected_text));
                return;
            }
            TextView textView = this.titleView;
            textView.setTextColor(textView.getResources().getColor(R.color.setting_color_item_title_unselect_text));
        }
    }

    public static class HeaderViewHolder extends SettingViewHolder {
        public TextView titleView;

        public HeaderViewHolder(View view) {
            super(view);
            this.titleView = (TextView) view.findViewById(R.id.tv_setting_item_title);
        }
    }

    public static class SpacerViewHolder extends SettingViewHolder {
        public SpacerViewHolder(View view) {
            super(view);
        }
    }

    /**
     * settingId starts at 0 and is overwritten on every bind, so a recycled holder never reports
     * an earlier row's id.
     */
    public static class SettingViewHolder extends RecyclerView.ViewHolder {
        public int settingId = 0;

        public SettingViewHolder(View view) {
            super(view);
        }
    }

    public static class CenterTextViewHolder extends SettingViewHolder implements View.OnClickListener {
        public final OnSettingClickListener listener;
        public TextView titleView;

        public CenterTextViewHolder(View view, OnSettingClickListener onSettingClickListener) {
            super(view);
            this.titleView = (TextView) view.findViewById(R.id.tv_text_center);
            this.listener = onSettingClickListener;
            this.titleView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // With a null listener a tap does nothing.
            OnSettingClickListener onSettingClickListener = this.listener;
            if (onSettingClickListener != null) {
                onSettingClickListener.onSettingClick(this.titleView.getText().toString(), this.settingId);
            }
        }
    }

    public static class LogoutViewHolder extends SettingViewHolder implements View.OnClickListener {
        public final OnSettingClickListener listener;
        public TextView titleView;

        public LogoutViewHolder(View view, OnSettingClickListener onSettingClickListener) {
            super(view);
            this.titleView = (TextView) view.findViewById(R.id.tv_log_out);
            this.listener = onSettingClickListener;
            this.titleView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            this.listener.onSettingClick(this.titleView.getText().toString(), this.settingId);
        }
    }

    public static class CheckBoxViewHolder extends SettingViewHolder implements View.OnClickListener {
        public ImageView checkBoxView;
        public ImageView iconView;
        public View itemView;
        public final OnSettingClickListener listener;
        public TextView titleView;

        public CheckBoxViewHolder(View view, OnSettingClickListener onSettingClickListener) {
            super(view);
            this.titleView = (TextView) view.findViewById(R.id.tv_setting_item_title);
            this.checkBoxView = (ImageView) view.findViewById(R.id.iv_check_box);
            this.iconView = (ImageView) view.findViewById(R.id.iv_icon);
            this.itemView = view;
            this.itemView.setOnClickListener(this);
            this.listener = onSettingClickListener;
        }

        @Override
        public void onClick(View view) {
            this.listener.onSettingClick(this.titleView.getText().toString(), this.settingId);
        }
    }

    public SettingsAdapter(List<SettingsWrapper> settings) {
        Calendar calendar = Calendar.getInstance();
        calendar.get(6);
        // On a click the listener finds the row, lets the row handle the click, then writes it
        // back at its own index.
        this.clickListener = new OnSettingClickListener() {
            @Override
            public void onSettingClick(String title, int settingId) {
                AppLogger.debug(SettingsAdapter.getTag(), title + " clicked");
                SettingsWrapper setting = SettingsAdapter.this.findSetting(title, settingId);
                setting.onClick();
                SettingsAdapter.this.notifyItemChanged(SettingsAdapter.this.replaceSetting(setting));
            }
        };
        this.settings = settings;
    }

    public static String getTag() {
        return TAG;
    }

    @Override
    public int getItemCount() {
        return this.settings.size();
    }

    public ImageView getProfileImageView() {
        return this.profileImageView;
    }

    @Override
    public int getItemViewType(int position) {
        return this.settings.get(position).type;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SettingsWrapper settingsWrapper = this.settings.get(position);
        ((SettingViewHolder) holder).settingId = settingsWrapper.getId();
        if (holder instanceof TextItemViewHolder) {
            TextItemViewHolder textItemViewHolder = (TextItemViewHolder) holder;
            TextView textView = textItemViewHolder.titleView;
            textView.setText(settingsWrapper.title);
            // A null or empty subtitle hides the view. A subtitle with any '<' is
            // parsed as HTML, anything else is shown as plain text.
            if (TextUtils.isEmpty(settingsWrapper.subtitle)) {
                textItemViewHolder.subTitleView.setVisibility(View.GONE);
            } else if (settingsWrapper.subtitle.contains("<")) {
                textItemViewHolder.subTitleView.setText(Html.fromHtml(settingsWrapper.subtitle));
                textItemViewHolder.subTitleView.setVisibility(View.VISIBLE);
            } else {
                textItemViewHolder.subTitleView.setText(settingsWrapper.subtitle);
                textItemViewHolder.subTitleView.setVisibility(View.VISIBLE);
            }
            int startIconResId = settingsWrapper.imageResId;
            // A value of -1 means no start icon. Passing all zeros clears an icon left over from a
            // recycled row.
            if (startIconResId != -1) {
                textView.setCompoundDrawablesWithIntrinsicBounds(startIconResId, 0, 0, 0);
            } else {
                textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }
            if (settingsWrapper.getImageEndResId() != -1) {
                textItemViewHolder.setEndImageResource(settingsWrapper.getImageEndResId());
            }
            if (settingsWrapper.getImageResId() != -1) {
                textItemViewHolder.setBackgroundResource(settingsWrapper.getImageResId());
            }
            textItemViewHolder.updateEnabledState(settingsWrapper.enabled);
        } else if (holder instanceof CheckBoxViewHolder) {
            CheckBoxViewHolder checkBoxViewHolder = (CheckBoxViewHolder) holder;
            checkBoxViewHolder.titleView.setText(settingsWrapper.title);
            checkBoxViewHolder.iconView.setImageResource(settingsWrapper.imageResId);
            // The check mark is shown (0) or removed (8) based on the row data.
            checkBoxViewHolder.checkBoxView.setVisibility(settingsWrapper.isChecked ? View.VISIBLE : View.GONE);
        } else if (holder instanceof SwitchViewHolder) {
            SwitchViewHolder switchViewHolder = (SwitchViewHolder) holder;
            switchViewHolder.titleView.setText(settingsWrapper.title);
            // Both the switch and the title color come from the row data, not the view, so a
            // recycled switch shows this row's state.
            switchViewHolder.switchView.setChecked(settingsWrapper.isChecked);
            switchViewHolder.updateTitleColor(settingsWrapper.isChecked);
        } else if (holder instanceof HeaderViewHolder) {
            ((HeaderViewHolder) holder).titleView.setText(settingsWrapper.title);
        } else if (holder instanceof ProfileViewHolder) {
            ProfileViewHolder profileViewHolder = (ProfileViewHolder) holder;
            profileViewHolder.sinceDateView.setText(settingsWrapper.title);
            profileViewHolder.profileNameView.setText(settingsWrapper.getProfileName());
            profileViewHolder.avgDailyStepsView.setText(NumberFormatHelper.formatFloat((float) settingsWrapper.getStep()));
            int totalMinutes = settingsWrapper.getMin();
            // Average sleep in minutes is split into hours and minutes, e.g. 452 becomes 7 and 32.
            int hours = totalMinutes / 60;
            int minutes = totalMinutes - (hours * 60);
            // The sleep text depends on the app's brand. All brands but one set an override color
            // before the span is built, and the span builder and its flag differ per brand.
            FossilBrand brand = PortfolioApp.getInstance().getBrand();
            if (brand != FossilBrand.CHAPS) {
                PickerDataHelper.setOverrideColor(R.color.color_unit_setting_fragment);
            }
            if (brand == FossilBrand.SKAGEN) {
                profileViewHolder.avgSleepView.setText(PickerDataHelper.createDurationSpan("", hours, minutes, "", false));
            } else if (brand == FossilBrand.MICHAELKORS) {
                profileViewHolder.avgSleepView.setText(TimeUtils2.createSpannable(hours, minutes, true));
            } else {
                profileViewHolder.avgSleepView.setText(TimeUtils2.createSpannable(hours, minutes, false));
            }
            Context context = profileViewHolder.profileImageView.getContext();
            // An empty subtitle gets an avatar drawn from the user's initials. Otherwise the
            // subtitle is passed as the picture source.
            if (TextUtils.isEmpty(settingsWrapper.subtitle)) {
                DisplayUtils3.loadInitialsPicture(context, PickerDataHelper.getInitials(), R.color.setting_picture_name_color, R.dimen.text_size_picture_name, R.string.settings_picture_font_name, R.dimen.setting_profile_picture_size, R.color.setting_picture_name_color_background, profileViewHolder.profileImageView, R.color.setting_picture_name_color_background_border, context.getResources().getDimension(R.dimen.setting_profile_picture_border), 0.15f);
            } else {
                DisplayUtils3.loadProfilePicture(context, settingsWrapper.subtitle, profileViewHolder.profileImageView);
            }
        } else if (holder instanceof LogoutViewHolder) {
            ((LogoutViewHolder) holder).titleView.setText(settingsWrapper.title);
        } else if (holder instanceof CenterTextViewHolder) {
            ((CenterTextViewHolder) holder).titleView.setText(settingsWrapper.title);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Types 1 and 2 and unknown types share the plain text item layout, and 7 uses a variant
        // of it. Header (0) and spacer (8) rows get no click listener, and -1 is the profile row.
        switch (viewType) {
            case 0:
                return new HeaderViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_setting_header, parent, false));
            case 1:
            default:
                TextItemViewHolder linkViewHolder = new TextItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_setting_text_item, parent, false), this.clickListener);
                return linkViewHolder;
            case 2:
                TextItemViewHolder textViewHolder = new TextItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_setting_text_item, parent, false), this.clickListener);
                return textViewHolder;
            case 3:
                SwitchViewHolder switchViewHolder = new SwitchViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_setting_switch_item, parent, false), this.clickListener);
                return switchViewHolder;
            case 4:
                CheckBoxViewHolder checkBoxViewHolder = new CheckBoxViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_setting_check_box_item, parent, false), this.clickListener);
                return checkBoxViewHolder;
            case 5:
                LogoutViewHolder logoutViewHolder = new LogoutViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_setting_logout_button, parent, false), this.clickListener);
                return logoutViewHolder;
            case 6:
                CenterTextViewHolder centerTextViewHolder = new CenterTextViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_setting_text_center, parent, false), this.clickListener);
                return centerTextViewHolder;
            case 7:
                TextItemViewHolder upperCaseViewHolder = new TextItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_setting_text_item_upper_case_first_letter, parent, false), this.clickListener);
                return upperCaseViewHolder;
            case 8:
                SpacerViewHolder spacerViewHolder = new SpacerViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_setting_type_between_items, parent, false));
                return spacerViewHolder;
            case -1:
                ProfileViewHolder profileViewHolder = new ProfileViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_setting_profile_image, parent, false), this.clickListener);
                // Kept for getProfileImageView. A profile holder created later replaces it.
                this.profileImageView = profileViewHolder.profileImageView;
                return profileViewHolder;
        }
    }

    /**
     * Returns the first row whose title equals the given title ignoring case and whose id equals
     * settingId, with the id check skipped when settingId is 0. Returns null when nothing matches.
     */
    public SettingsWrapper findSetting(String title, int settingId) {
        for (int i = 0; i < this.settings.size(); i++) {
            if (this.settings.get(i).title.equalsIgnoreCase(title)) {
                if (settingId == 0) {
                    return this.settings.get(i);
                }
                if (settingId == this.settings.get(i).getId()) {
                    return this.settings.get(i);
                }
            }
        }
        return null;
    }

    /**
     * Writes the row back at the index indexOf finds. Returns that index, or logs an error and
     * returns 0 when the row is absent.
     */
    public int replaceSetting(SettingsWrapper settingsWrapper) {
        int index;
        if (this.settings.contains(settingsWrapper)) {
            index = this.settings.indexOf(settingsWrapper);
            this.settings.set(index, settingsWrapper);
        } else {
            AppLogger.error(TAG, "Setting Item is not in list!");
            index = 0;
        }
        return index;
    }

    public void setSettings(List<SettingsWrapper> newSettings) {
        // The list is cleared before the copy, so passing this adapter's own list leaves it empty.
        // All rows are then redrawn.
        this.settings.clear();
        this.settings.addAll(newSettings);
        notifyDataSetChanged();
    }
}
