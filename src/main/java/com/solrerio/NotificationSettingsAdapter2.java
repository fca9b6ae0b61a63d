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

    public void setSelectedPosition(int i) {
        this.selectedPosition = i;
        int position = this.selectedPosition;
        if (position != -1) {
            this.selectedType = getFeatureType(this.items.get(position));
        } else {
            this.selectedType = this.unsetType;
        }
        MFLogger.d("xxxxxxnoti", String.valueOf(i));
    }

    public final int getFeatureType(Object obj) {
        if (obj instanceof WrapperBaseFeatureModel) {
            BaseFeatureModel baseFeatureModel = ((WrapperBaseFeatureModel) obj).getBaseFeatureModel();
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
    public int getItemViewType(int i) {
        if (this.items.get(i) instanceof NotificationType) {
            return 0;
        }
        if (this.items.get(i) instanceof WrapperBaseFeatureModel) {
            return 1;
        }
        return -1;
    }

    @Override // com.solrerio.NotificationSettingsAdapter
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        super.onBindViewHolder(holder, i);
        Object obj = this.items.get(i);
        boolean hasSelection = this.selectedPosition != -1;
        boolean active = this.enabled && (this.selectedPosition == i || !hasSelection);
        if (this.selectedPosition == i) {
            this.selectedType = getFeatureType(obj);
        }
        int itemViewType = getItemViewType(i);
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
        NotificationType notificationType = (NotificationType) obj;
        NotificationSettingsAdapter.SectionViewHolder sectionViewHolder = (NotificationSettingsAdapter.SectionViewHolder) holder;
        sectionViewHolder.titleView.setText(notificationType.getSectionTitleResId());
        switch (notificationType) {
            case APP_FILTER:
                int appFilterSelection = this.selectedType;
                if (appFilterSelection == this.appFilterType) {
                    sectionViewHolder.titleView.setAlpha(1.0f);
                } else if (appFilterSelection == this.contactType) {
                    sectionViewHolder.titleView.setAlpha((float) this.disabledAlpha);
                } else if (appFilterSelection == this.unsetType) {
                    sectionViewHolder.titleView.setAlpha(active ? 1.0f : (float) this.disabledAlpha);
                }
                break;
            case CONTACT:
                int contactSelection = this.selectedType;
                if (contactSelection == this.appFilterType) {
                    sectionViewHolder.titleView.setAlpha((float) this.disabledAlpha);
                } else if (contactSelection == this.contactType) {
                    sectionViewHolder.titleView.setAlpha(1.0f);
                } else if (contactSelection == this.unsetType) {
                    sectionViewHolder.titleView.setAlpha(active ? 1.0f : (float) this.disabledAlpha);
                }
                break;
            default:
                break;
        }
        sectionViewHolder.actionView.setVisibility(hasSelection ? 4 : 0);
    }

    @Override // com.solrerio.NotificationSettingsAdapter
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        if (i == 0) {
            return new NotificationSettingsAdapter.SectionViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_item_notification_settings_section_title, viewGroup, false), this.clickListener);
        } else if (i == 1) {
            return new NotificationSettingsAdapter.ItemViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_item_notification_settings_item, viewGroup, false), this.clickListener, this.touchListener);
        } else {
            return new EmptyViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_item_notification_settings_temp, viewGroup, false));
        }
    }
}
