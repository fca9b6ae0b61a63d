package com.solrerio;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.emporioarmani.connected.R;
import com.solrerio.wearables.fsl.appfilter.AppFilter;
import com.solrerio.wearables.fsl.codeword.WordGroup;
import com.solrerio.wearables.fsl.contact.ContactGroup;
import com.solrerio.wearables.fsl.shared.BaseFeatureModel;
import com.evlaria.frameworks.common.log.MFLogger;
import com.portfolio.platform.data.NotificationType;
import com.portfolio.platform.model.WrapperBaseFeatureModel;

public class NotificationSettingsAdapter2 extends NotificationSettingsAdapter {
    public int appFilterType = 0;
    public int contactType = 1;
    public int selectedType = -1;
    public int unsetType = -1;

    public static final class EmptyViewHolder extends RecyclerView.ViewHolder {
        public EmptyViewHolder(View view) {
            super(view);
        }
    }

    public NotificationSettingsAdapter2(Context context) {
        super(context);
    }

    public void setSelectedPosition(int selected) {
        this.selectedPosition = selected;
        int position = this.selectedPosition;
        if (position != -1) {
            this.selectedType = getFeatureType(this.items.get(position));
        } else {
            this.selectedType = this.unsetType;
        }
        MFLogger.d("xxxxxxnoti", String.valueOf(selected));
    }

    public final int getFeatureType(Object item) {
        if (item instanceof WrapperBaseFeatureModel) {
            BaseFeatureModel baseFeatureModel = ((WrapperBaseFeatureModel) item).getBaseFeatureModel();
            if (!(baseFeatureModel instanceof WordGroup)) {
                if (baseFeatureModel instanceof ContactGroup) {
                    return this.contactType;
                }
                if (baseFeatureModel instanceof AppFilter) {
                    return this.appFilterType;
                }
            }
        }
        return this.unsetType;
    }

    @Override
    public int getItemViewType(int position) {
        if (this.items.get(position) instanceof NotificationType) {
            return 0;
        }
        if (this.items.get(position) instanceof WrapperBaseFeatureModel) {
            return 1;
        }
        return -1;
    }

    @Override // com.solrerio.NotificationSettingsAdapter
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        Object item = this.items.get(position);
        boolean hasSelection = this.selectedPosition != -1;
        boolean active = this.enabled && (this.selectedPosition == position || !hasSelection);
        if (this.selectedPosition == position) {
            this.selectedType = getFeatureType(item);
        }
        int itemViewType = getItemViewType(position);
        if (itemViewType != 0) {
            if (itemViewType == 1) {
                NotificationSettingsAdapter.ItemViewHolder itemViewHolder = (NotificationSettingsAdapter.ItemViewHolder) holder;
                itemViewHolder.container.setAlpha(1.0f);
                itemViewHolder.colorIcon.setAlpha(1.0f);
                itemViewHolder.hourText.setAlpha(1.0f);
                itemViewHolder.hourWrapper.setAlpha(1.0f);
                itemViewHolder.container.setAlpha(active ? 1.0f : this.disabledAlpha);
                itemViewHolder.titleView.setAlpha(active ? 1.0f : this.disabledAlpha);
                itemViewHolder.hourText.setAlpha(active ? 1.0f : this.disabledAlpha);
                itemViewHolder.hourWrapper.setAlpha(active ? 1.0f : this.disabledAlpha);
                return;
            }
            return;
        }
        NotificationType notificationType = (NotificationType) item;
        NotificationSettingsAdapter.SectionViewHolder sectionViewHolder = (NotificationSettingsAdapter.SectionViewHolder) holder;
        sectionViewHolder.titleView.setText(notificationType.getSectionTitleResId());
        switch (notificationType) {
            case APP_FILTER:
                int appFilterSelection = this.selectedType;
                if (appFilterSelection == this.appFilterType) {
                    sectionViewHolder.titleView.setAlpha(1.0f);
                } else if (appFilterSelection == this.contactType) {
                    sectionViewHolder.titleView.setAlpha(this.disabledAlpha);
                } else if (appFilterSelection == this.unsetType) {
                    sectionViewHolder.titleView.setAlpha(active ? 1.0f : this.disabledAlpha);
                }
                break;
            case CONTACT:
                int contactSelection = this.selectedType;
                if (contactSelection == this.appFilterType) {
                    sectionViewHolder.titleView.setAlpha(this.disabledAlpha);
                } else if (contactSelection == this.contactType) {
                    sectionViewHolder.titleView.setAlpha(1.0f);
                } else if (contactSelection == this.unsetType) {
                    sectionViewHolder.titleView.setAlpha(active ? 1.0f : this.disabledAlpha);
                }
                break;
            default:
                break;
        }
        sectionViewHolder.actionView.setVisibility(hasSelection ? View.INVISIBLE : View.VISIBLE);
    }

    @Override // com.solrerio.NotificationSettingsAdapter
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            return new NotificationSettingsAdapter.SectionViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_notification_settings_section_title, parent, false), this.clickListener);
        } else if (viewType == 1) {
            return new NotificationSettingsAdapter.ItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_notification_settings_item, parent, false), this.clickListener, this.touchListener);
        } else {
            return new EmptyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_notification_settings_temp, parent, false));
        }
    }
}
