package com.solrerio;

import android.content.Context;
import android.content.res.ColorStateList;

public interface CardViewDelegate {
    ColorStateList getBackgroundColor(CardFrame cardView);

    float getMaxElevation(CardFrame cardView);

    float getMinHeight(CardFrame cardView);

    float getMinWidth(CardFrame cardView);

    float getRadius(CardFrame cardView);

    void initStatic();

    void initialize(CardFrame cardView, Context context, ColorStateList colorStateList, float radius, float shadowSize, float maxElevation);

    void invalidateCard(CardFrame cardView);

    void setBackgroundColor(CardFrame cardView, ColorStateList colorStateList);

    void setMaxElevation(CardFrame cardView, float maxElevation);

    void setRadius(CardFrame cardView, float radius);

    void refreshPadding(CardFrame cardView);

    void setShadowSize(CardFrame cardView, float shadowSize);

    float getShadowSize(CardFrame cardView);

    void updatePadding(CardFrame cardView);
}
