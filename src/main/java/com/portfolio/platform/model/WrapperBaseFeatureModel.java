package com.portfolio.platform.model;

import android.graphics.drawable.Drawable;

import com.solrerio.HourNotification;
import com.solrerio.wearables.fsl.shared.BaseFeatureModel;

/**
 * Pairs a feature model with its notification and an optional icon, ordered by the feature model's
 * name.
 */
public class WrapperBaseFeatureModel implements Comparable {
    public BaseFeatureModel baseFeatureModel;
    public HourNotification notification;
    public Drawable itemIconDrawable;

    public WrapperBaseFeatureModel(BaseFeatureModel baseFeatureModel, HourNotification hourNotification) {
        this.notification = hourNotification;
        this.baseFeatureModel = baseFeatureModel;
    }

    @Override
    public int compareTo(Object other) {
        // Raw Comparable: passing anything but a WrapperBaseFeatureModel throws
        // ClassCastException. A null model or name on either side throws NullPointerException. The
        // order is case sensitive, as String.compareTo is.
        return this.baseFeatureModel.getName().compareTo(((WrapperBaseFeatureModel) other).getBaseFeatureModel().getName());
    }

    public BaseFeatureModel getBaseFeatureModel() {
        return this.baseFeatureModel;
    }

    public Drawable getItemIconDrawable() {
        return this.itemIconDrawable;
    }

    public HourNotification getNotification() {
        return this.notification;
    }

    public void setBaseFeatureModel(BaseFeatureModel baseFeatureModel) {
        this.baseFeatureModel = baseFeatureModel;
    }

    public void setItemIconDrawable(Drawable drawable) {
        this.itemIconDrawable = drawable;
    }

    public void setNotification(HourNotification hourNotification) {
        this.notification = hourNotification;
    }

    public WrapperBaseFeatureModel(BaseFeatureModel baseFeatureModel, HourNotification hourNotification, Drawable drawable) {
        this.baseFeatureModel = baseFeatureModel;
        this.notification = hourNotification;
        this.itemIconDrawable = drawable;
    }

    /**
     * Leaves every field null, so such an instance cannot be compared until a model is set.
     */
    public WrapperBaseFeatureModel() {
    }
}
