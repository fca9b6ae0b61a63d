package com.solrerio;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

/**
 * Draws card backgrounds with RoundRectDrawableWithShadow. All size, colour and padding values
 * come from the drawable installed on the card.
 */
public class CardDelegate implements CardViewDelegate {
    public final RectF cardBounds = new RectF();

    @Override
    public void initStatic() {
        // Replaces the static helper, so the change applies to every RoundRectDrawableWithShadow
        // drawn afterwards.
        RoundRectDrawableWithShadow.sRoundRectHelper = new RoundRectDrawableWithShadow.RoundRectHelper() {
            @Override
            public void drawRoundRect(Canvas canvas, RectF bounds, float cornerRadius, Paint paint) {
                // Distance between corner arc centres, less 1 px. Bounds 100x60 with radius 8 give
                // arcs of 8.5, innerWidth 83 and innerHeight 43. The first centre at left+8.5 then
                // moves to left+91.5, which is right-8.5.
                float twoRadius = 2.0f * cornerRadius;
                float innerWidth = bounds.width() - twoRadius - 1.0f;
                float innerHeight = bounds.height() - twoRadius - 1.0f;
                // Below 1 px no corners are drawn. Only the middle band is filled, leaving strips
                // under 1 px at the top and bottom.
                if (cornerRadius >= 1.0f) {
                    // The extra half pixel makes arcs and strips overlap rather than leave a gap
                    // between them.
                    float roundedCorner = cornerRadius + 0.5f;
                    CardDelegate.this.cardBounds.set(-roundedCorner, -roundedCorner, roundedCorner, roundedCorner);
                    // After each quarter arc, a move along one side and a 90 degree turn bring the
                    // same arc to the next corner. restoreToCount undoes all of it.
                    int saved = canvas.save();
                    canvas.translate(bounds.left + roundedCorner, bounds.top + roundedCorner);
                    canvas.drawArc(CardDelegate.this.cardBounds, 180.0f, 90.0f, true, paint);
                    canvas.translate(innerWidth, 0.0f);
                    canvas.rotate(90.0f);
                    canvas.drawArc(CardDelegate.this.cardBounds, 180.0f, 90.0f, true, paint);
                    canvas.translate(innerHeight, 0.0f);
                    canvas.rotate(90.0f);
                    canvas.drawArc(CardDelegate.this.cardBounds, 180.0f, 90.0f, true, paint);
                    canvas.translate(innerWidth, 0.0f);
                    canvas.rotate(90.0f);
                    canvas.drawArc(CardDelegate.this.cardBounds, 180.0f, 90.0f, true, paint);
                    canvas.restoreToCount(saved);
                    // Top and bottom strips between the arcs, each 1 px longer at both ends to
                    // overlap them.
                    canvas.drawRect(bounds.left + roundedCorner - 1.0f, bounds.top, bounds.right - roundedCorner + 1.0f, bounds.top + roundedCorner, paint);
                    canvas.drawRect(bounds.left + roundedCorner - 1.0f, bounds.bottom - roundedCorner, bounds.right - roundedCorner + 1.0f, bounds.bottom, paint);
                }
                // Full-width middle band between the top and bottom corner rows.
                canvas.drawRect(bounds.left, bounds.top + cornerRadius, bounds.right, bounds.bottom - cornerRadius, paint);
            }
        };
    }

    @Override
    public void initialize(CardFrame cardView, Context context, ColorStateList backgroundColor, float radius, float elevation, float maxElevation) {
        // The background must be installed before invalidateCard, which reads it back through
        // getDelegate.
        RoundRectDrawableWithShadow background = createBackground(context, backgroundColor, radius, elevation, maxElevation);
        background.a(cardView.a());
        cardView.a(background);
        invalidateCard(cardView);
    }

    @Override
    public void refreshPadding(CardFrame cardView) {
    }

    @Override
    public void updatePadding(CardFrame cardView) {
        getDelegate(cardView).a(cardView.a());
        invalidateCard(cardView);
    }

    @Override
    public void setMaxElevation(CardFrame cardView, float maxElevation) {
        getDelegate(cardView).a(maxElevation);
        invalidateCard(cardView);
    }

    @Override
    public float getMinWidth(CardFrame cardView) {
        return getDelegate(cardView).g();
    }

    @Override
    public ColorStateList getBackgroundColor(CardFrame cardView) {
        return getDelegate(cardView).b();
    }

    @Override
    public float getMaxElevation(CardFrame cardView) {
        return getDelegate(cardView).c();
    }

    @Override
    public void invalidateCard(CardFrame cardView) {
        // Padding is the drawable's shadow padding. Minimum sizes are rounded up, so 12.2 becomes
        // 13.
        Rect shadowPadding = new Rect();
        getDelegate(cardView).b(shadowPadding);
        cardView.a((int) Math.ceil((double) getMinWidth(cardView)), (int) Math.ceil((double) getMinHeight(cardView)));
        cardView.a(shadowPadding.left, shadowPadding.top, shadowPadding.right, shadowPadding.bottom);
    }

    @Override
    public float getMinHeight(CardFrame cardView) {
        return getDelegate(cardView).f();
    }

    public final RoundRectDrawableWithShadow createBackground(Context context, ColorStateList backgroundColor, float radius, float elevation, float maxElevation) {
        return new RoundRectDrawableWithShadow(context.getResources(), backgroundColor, radius, elevation, maxElevation);
    }

    @Override
    public void setBackgroundColor(CardFrame cardView, ColorStateList color) {
        getDelegate(cardView).b(color);
    }

    /**
     * Assumes the card still holds the drawable set by initialize; any other type throws
     * ClassCastException.
     */
    public final RoundRectDrawableWithShadow getDelegate(CardFrame cardView) {
        return (RoundRectDrawableWithShadow) cardView.c();
    }

    @Override
    public void setShadowSize(CardFrame cardView, float size) {
        getDelegate(cardView).b(size);
        invalidateCard(cardView);
    }

    @Override
    public float getShadowSize(CardFrame cardView) {
        return getDelegate(cardView).d();
    }

    @Override
    public void setRadius(CardFrame cardView, float radius) {
        getDelegate(cardView).c(radius);
    }

    @Override
    public float getRadius(CardFrame cardView) {
        return getDelegate(cardView).e();
    }
}
