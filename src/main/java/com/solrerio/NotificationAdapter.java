package com.solrerio;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.emporioarmani.connected.R;
import com.solrerio.wearables.fsl.appfilter.AppFilter;
import com.solrerio.wearables.fsl.codeword.Word;
import com.solrerio.wearables.fsl.codeword.WordGroup;
import com.solrerio.wearables.fsl.contact.Contact;
import com.solrerio.wearables.fsl.contact.ContactGroup;
import com.solrerio.wearables.fsl.shared.BaseFeatureModel;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.data.AppType;
import com.portfolio.platform.data.ColorOption;
import com.portfolio.platform.data.NotificationType;
import com.portfolio.platform.helper.DeviceHelper;
import com.portfolio.platform.model.WrapperBaseFeatureModel;

import java.util.List;

/**
 * Backs a list that mixes NotificationType entries (section titles and empty placeholders) with
 * WrapperBaseFeatureModel rows. Any other object type is bound as a feature row and fails the
 * cast.
 */
public class NotificationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final String TAG = "ga2";
    public final ClickListener listener;
    public List<Object> items;
    public boolean enabled;
    public final Context context;

    // 0: section title, 1: empty contacts, 2: empty apps, 3: feature item
    @Override
    public int getItemViewType(int position) {
        // Only CONTACT_EMPTY and APP_EMPTY get their own view types. Every other NotificationType
        // value is drawn as a section title (0).
        int type;
        if (this.items.get(position) instanceof NotificationType) {
            switch ((NotificationType) this.items.get(position)) {
                case CONTACT_EMPTY:
                    type = 1;
                    break;
                case APP_EMPTY:
                    type = 2;
                    break;
                default:
                    type = 0;
            }
        } else {
            type = 3;
        }
        return type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        switch (viewType) {
            case 0:
                // Types 1 and 2 share one layout. They differ only in the message text chosen in
                // onBindViewHolder.
                return new TitleViewHolder(LayoutInflater.from(context).inflate(R.layout.notifications_title_view_holder, parent, false));
            case 1:
            case 2:
                return new EmptyViewHolder(LayoutInflater.from(context).inflate(R.layout.notifications_empty_view_holder, parent, false));
            default:
                return new AppViewHolder(LayoutInflater.from(context).inflate(R.layout.notifications_item_view_holder, parent, false));
        }
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Object data = items.get(position);

        switch (holder.getItemViewType()) {
            case 0:
                TitleViewHolder viewHolder = (TitleViewHolder) holder;
                viewHolder.root.setEnabled(enabled);
                // Disabled rows are dimmed to 40% opacity. The same 0.4 is used for empty messages
                // and feature rows.
                float alpha = enabled ? 1.0f : 0.4f;

                viewHolder.titleView.setText(ResourceHelper.getString(context, ((NotificationType) data).getSectionTitleResId()));
                viewHolder.titleView.setAlpha(alpha);
                viewHolder.addButton.setAlpha(alpha);
                break;
            case 1:
                EmptyViewHolder emptyViewHolderContact = (EmptyViewHolder) holder;
                bindEmptyHolder(emptyViewHolderContact, R.string.notifications_contact_empty_message, enabled);
                break;
            case 2:
                EmptyViewHolder emptyViewHolderApp = (EmptyViewHolder) holder;
                bindEmptyHolder(emptyViewHolderApp, R.string.notifications_app_empty_message, enabled);
                break;
            default:
                // Holders are recycled, so the icon is hidden first. Only the AppFilter branch
                // makes it visible again.
                WrapperBaseFeatureModel wrapper = (WrapperBaseFeatureModel) data;
                BaseFeatureModel model = wrapper.getBaseFeatureModel();
                AppViewHolder appViewHolder = (AppViewHolder) holder;
                appViewHolder.appIcon.setVisibility(View.GONE);
                if (model instanceof WordGroup) {
                    WordGroup wordGroup = (WordGroup) model;
                    if (wordGroup.getWords() != null && wordGroup.getWords().size() > 0) {
                        appViewHolder.titleView.setText(wordGroup.getWords().get(0).getValue());
                    }
                } else if (model instanceof ContactGroup) {
                    ContactGroup contactGroup = (ContactGroup) model;
                    if (contactGroup.getContacts() != null && contactGroup.getContacts().size() > 0) {
                        appViewHolder.titleView.setText(contactGroup.getContacts().get(0).getDisplayName());
                    }
                } else if (model instanceof AppFilter) {
                    Drawable drawableResult = null;
                    AppFilter appFilter = (AppFilter) model;
                    // ALL_CALLS and ALL_SMS are matched case-insensitively and get built-in icons.
                    // Any other type string is treated as an installed package name.
                    if (appFilter.getType().equalsIgnoreCase(AppType.ALL_CALLS.name())) {
                        drawableResult = DrawableUtils.getDrawable(PortfolioApp.getInstance(), R.drawable.sign_phone_icon);
                    } else if (appFilter.getType().equalsIgnoreCase(AppType.ALL_SMS.name())) {
                        drawableResult = DrawableUtils.getDrawable(PortfolioApp.getInstance(), R.drawable.sign_message_icon);
                    } else {
                        try {
                            drawableResult = PortfolioApp.getInstance().getPackageManager().getApplicationIcon(appFilter.getType());
                        } catch (PackageManager.NameNotFoundException e) {
                            Log.d(TAG, "Error when get icon of package name=" + appFilter.getType());
                        }
                    }
                    appViewHolder.appIcon.setImageDrawable(drawableResult);
                    appViewHolder.appIcon.setVisibility(View.VISIBLE);
                    appViewHolder.titleView.setText(wrapper.getBaseFeatureModel().getName());
                } else {
                    appViewHolder.titleView.setText(wrapper.getBaseFeatureModel().getName());
                }
                // A row counts as active only when the whole adapter and the individual model are
                // both enabled.
                if (enabled && wrapper.getBaseFeatureModel().isEnabled()) {
                    appViewHolder.setEnabledState(true);
                    if (DeviceHelper.isWatchDevice(PortfolioApp.getInstance().getActiveDeviceSerialNumber())) {
                        HourNotification hourNotification = wrapper.getNotification();
                        // On a smart watch the row shows the assigned hour instead of a colour.
                        if (hourNotification.isEmpty()) {
                            Log.d(TAG, "Set text with empty");
                            appViewHolder.hourView.setText("");
                        } else {
                            Log.d(TAG, "Set text with " + hourNotification.getHour());
                            // Hour 0 is shown as "12", and other hours are shown as-is. For
                            // example 0 gives "12" and 5 gives "5".
                            if (hourNotification.getHour() == 0) {
                                appViewHolder.hourView.setText("12");
                            } else {
                                appViewHolder.hourView.setText(String.valueOf(hourNotification.getHour()));
                            }
                        }
                        // The background may be shared with a recycled holder that was tinted
                        // earlier, so the colour filter is cleared here.
                        appViewHolder.hourView.getBackground().clearColorFilter();
                    } else {
                        appViewHolder.hourView.setText("");
                        // Other devices show no hour. The badge is tinted with the model's colour,
                        // looked up through ColorOption.find.
                        appViewHolder.hourView.getBackground().setColorFilter(DrawableUtils.getColor(context, ColorOption.find(wrapper.getBaseFeatureModel().getColor()).getAppColorResId()), PorterDuff.Mode.SRC_ATOP);
                    }
                } else {
                    if (DeviceHelper.isWatchDevice(PortfolioApp.getInstance().getActiveDeviceSerialNumber())) {
                        HourNotification hourNotification = wrapper.getNotification();
                        if (hourNotification.isEmpty()) {
                            Log.d(TAG, "Set text with empty");
                            appViewHolder.hourView.setText("");
                        } else {
                            Log.d(TAG, "Set text with " + hourNotification.getHour());
                            if (hourNotification.getHour() == 0) {
                                appViewHolder.hourView.setText("12");
                            } else {
                                appViewHolder.hourView.setText(String.valueOf(hourNotification.getHour()));
                            }
                        }
                        appViewHolder.hourView.getBackground().clearColorFilter();
                    } else {
                        appViewHolder.hourView.setText("");
                        // When disabled on a non-smart-watch device, the badge uses the VIBRATION
                        // colour rather than the model's own colour.
                        appViewHolder.hourView.getBackground().setColorFilter(DrawableUtils.getColor(context, ColorOption.VIBRATION.getAppColorResId()), PorterDuff.Mode.SRC_ATOP);
                    }
                    appViewHolder.setEnabledState(false);
                }
                // Separator lines are hidden next to a section title. For example, a row at
                // position 3 hides topLine if item 2 is a title, and hides bottomLine if item 4 is
                // a title. The bounds checks keep the first and last rows from looking outside the
                // list.
                appViewHolder.topLine.setVisibility((position > 0 && getItemViewType(position - 1) == 0) ? View.GONE : View.VISIBLE);
                appViewHolder.bottomLine.setVisibility((position < getItemCount() - 1 && getItemViewType(position + 1) == 0) ? View.GONE : View.VISIBLE);
                break;
        }
    }

    public final void bindEmptyHolder(EmptyViewHolder holder, int descriptionResId, boolean testEnabled) {
        // The message is dimmed to 0.4 when the flag is false, matching the title and row dimming.
        holder.description.setAlpha(testEnabled ? 1.0f : 0.4f);
        holder.description.setText(ResourceHelper.getString(context, descriptionResId));
    }

    @Override
    public int getItemCount() {
        // A null list is reported as zero items.
        return this.items != null ? this.items.size() : 0;
    }

    /**
     * Keeps the caller's list by reference, and no change notification is sent from here.
     */
    public void setItems(List<Object> items) {
        this.items = items;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public NotificationAdapter(Context context, ClickListener clickListener) {
        this.context = context;
        this.listener = clickListener;
    }

    public interface ClickListener {
        void onNotificationTypeClicked(NotificationType notificationType);

        void onWrapperClicked(WrapperBaseFeatureModel wrapperBaseFeatureModel);
    }

    public class TitleViewHolder extends RecyclerView.ViewHolder {
        public View root;
        public TextView addButton;
        public TextView titleView;

        public TitleViewHolder(View itemView) {
            super(itemView);
            this.root = itemView;
            this.titleView = (TextView) itemView.findViewById(com.facebook.R.id.title);
            this.addButton = (TextView) itemView.findViewById(com.facebook.R.id.add);
            // The click handler casts the item at this holder's position to NotificationType. Only
            // title rows may use this holder.
            this.addButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                        listener.onNotificationTypeClicked((NotificationType) items.get(getAdapterPosition()));
                    }
                }
            });
        }
    }

    public class AppViewHolder extends RecyclerView.ViewHolder {
        public View bottomLine;
        public ImageView appIcon;
        public TextView hourView;
        public View root;
        public TextView titleView;
        public View topLine;

        public AppViewHolder(View itemView) {
            super(itemView);
            this.root = itemView;
            this.appIcon = (ImageView) itemView.findViewById(R.id.app_icon);
            this.hourView = (TextView) itemView.findViewById(R.id.hour_view);
            this.titleView = (TextView) itemView.findViewById(R.id.title_view);
            this.topLine = itemView.findViewById(R.id.top_line);
            this.bottomLine = itemView.findViewById(R.id.bottom_line);
            this.root.setOnClickListener(new View.OnClickListener() {

                @Override // android.view.View.OnClickListener
                public void onClick(View view) {
                    if (listener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                        // The item at this holder's position must be a WrapperBaseFeatureModel.
                        listener.onWrapperClicked((WrapperBaseFeatureModel) items.get(getAdapterPosition()));
                    }
                }
            });
        }

        /**
         * The disabled state also blocks clicks on the root, not just dimming it.
         */
        public void setEnabledState(boolean enable) {
            this.root.setEnabled(enable);
            this.root.setAlpha(enable ? 1.0f : 0.4f);
        }
    }

    public class EmptyViewHolder extends RecyclerView.ViewHolder {
        public TextView description;

        public EmptyViewHolder(View itemView) {
            super(itemView);
            this.description = (TextView) itemView.findViewById(R.id.description);
        }
    }
}
