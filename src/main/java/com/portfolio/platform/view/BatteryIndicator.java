package com.portfolio.platform.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.emporioarmani.connected.R;
import com.solrerio.ActivityGoalHelper;
import com.solrerio.AttributeStyleables;
import com.solrerio.DrawableUtils;
import com.evlaria.frameworks.common.log.MFLogger;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.enums.FossilBrand;

/**
 * Battery bar drawn as a fill drawable clipped to the charge level, with an icon drawable over it.
 */
public class BatteryIndicator extends View {

    public static final String TAG = BatteryIndicator.class.getName();

    public int iconWidth = 0;

    public int fillWidth = 0;

    public int height = 0;

    public boolean deviceConnected;

    /**
     * Fractions in 0..1; the setters clamp integer percents into this range.
     */
    public float batteryPercentage = 1.0f;

    public float alertPercentage = 0.24f;

    /**
     * Both are percentages of fillWidth, divided by 100 in onDraw.
     */
    public float offsetLeftPercent = ActivityGoalHelper.getDimensionFloat(PortfolioApp.getInstance(), R.dimen.battery_indicator_offset_left_percent);

    public float realWidthPercent = ActivityGoalHelper.getDimensionFloat(PortfolioApp.getInstance(), R.dimen.battery_indicator_real_width_percent);

    public Drawable iconDrawable;

    public Drawable greenDrawable;

    public Drawable redDrawable;

    public Drawable disconnectedDrawable;

    public Drawable currentDrawable;

    public BatteryIndicator(Context context) {
        super(context);

        iconDrawable = DrawableUtils.getDrawable(getContext(), R.drawable.icon_device_battery);
        greenDrawable = DrawableUtils.getDrawable(getContext(), R.drawable.progressbar_battery_green);
        redDrawable = DrawableUtils.getDrawable(getContext(), R.drawable.progressbar_battery_red);
        disconnectedDrawable = DrawableUtils.getDrawable(getContext(), R.drawable.progressbar_battery_disconnected);
        currentDrawable = greenDrawable;

        // Intrinsic sizes are used until onSizeChanged replaces them with the laid-out size.
        iconWidth = iconDrawable.getIntrinsicWidth();
        height = iconDrawable.getIntrinsicHeight();
    }

    public BatteryIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);

        iconDrawable = DrawableUtils.getDrawable(getContext(), R.drawable.icon_device_battery);
        greenDrawable = DrawableUtils.getDrawable(getContext(), R.drawable.progressbar_battery_green);
        redDrawable = DrawableUtils.getDrawable(getContext(), R.drawable.progressbar_battery_red);
        disconnectedDrawable = DrawableUtils.getDrawable(getContext(), R.drawable.progressbar_battery_disconnected);
        currentDrawable = greenDrawable;

        iconWidth = iconDrawable.getIntrinsicWidth();
        height = iconDrawable.getIntrinsicHeight();

        final TypedArray arr = getContext().obtainStyledAttributes(attrs, AttributeStyleables.BatteryIndicator);
        final int N = arr.getIndexCount();
        int index;
        for (int i = 0; i < N; i++) {
            index = arr.getIndex(i);
            switch (index) {
                // Attribute indexes follow the order of AttributeStyleables.BatteryIndicator;
                // defaults are 24 percent, 100 percent and connected.
                case 0:
                    setBatteryAlertPercentage(arr.getInt(index, 24));
                    break;
                case 1:
                    setBatteryPercentage(arr.getInt(index, 100));
                    break;
                case 2:
                    setDeviceConnected(arr.getBoolean(index, true));
                    break;
            }
        }
    }

    public BatteryIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        iconDrawable = DrawableUtils.getDrawable(getContext(), R.drawable.icon_device_battery);
        greenDrawable = DrawableUtils.getDrawable(getContext(), R.drawable.progressbar_battery_green);
        redDrawable = DrawableUtils.getDrawable(getContext(), R.drawable.progressbar_battery_red);
        disconnectedDrawable = DrawableUtils.getDrawable(getContext(), R.drawable.progressbar_battery_disconnected);
        currentDrawable = greenDrawable;

        iconWidth = iconDrawable.getIntrinsicWidth();
        height = iconDrawable.getIntrinsicHeight();

        final TypedArray arr = getContext().obtainStyledAttributes(attrs, AttributeStyleables.BatteryIndicator);
        final int N = arr.getIndexCount();
        int index;
        for (int i = 0; i < N; i++) {
            index = arr.getIndex(i);
            switch (index) {
                case 0:
                    setBatteryAlertPercentage(arr.getInt(index, 24));
                    break;
                case 1:
                    setBatteryPercentage(arr.getInt(index, 100));
                    break;
                case 2:
                    setDeviceConnected(arr.getBoolean(index, true));
                    break;
            }
        }
    }

    /**
     * Chosen on every draw so changes from the setters show on the next frame. Disconnected
     * overrides the level.
     */
    public final void updateBatteryDrawable() {
        if (deviceConnected) {
            if (PortfolioApp.getInstance().getBrand() == FossilBrand.DIESEL) {
                // DIESEL ignores alertPercentage and switches at a fixed 25 percent.
                if (batteryPercentage < 0.25f) {
                    currentDrawable = DrawableUtils.getDrawable(getContext(), R.drawable.progressbar_battery_25);
                } else {
                    currentDrawable = DrawableUtils.getDrawable(getContext(), R.drawable.progressbar_battery_100);
                }
            } else {
                // Equal to the alert level counts as low: 24 percent with alert 24 shows red.
                currentDrawable = batteryPercentage > alertPercentage ? greenDrawable : redDrawable;
                MFLogger.d(TAG,
                        "battery: " + batteryPercentage + " - " + alertPercentage + " - " + greenDrawable + " - " + redDrawable);
            }
        } else {
            currentDrawable = disconnectedDrawable;
        }
    }

    public int getAlertBatteryPercentage() {
        return (int) (alertPercentage * 100f);
    }

    public int getBatteryPercentage() {
        return (int) (batteryPercentage * 100f);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        updateBatteryDrawable();

        if (PortfolioApp.getInstance().getBrand() == FossilBrand.DIESEL) {
            // Example: iconWidth 100 and full battery give left 6 and right 87.
            int left = Math.round(iconWidth * 0.057f);
            int right = left + Math.round(iconWidth * 0.808f * batteryPercentage);
            currentDrawable.setBounds(left, 0, right, height);
        } else {
            // fillWidth stays 0 until onSizeChanged runs, so before layout the fill has zero
            // width.
            int left = Math.round((fillWidth * offsetLeftPercent) / 100f);
            int right = left + Math.round(Math.round((fillWidth * realWidthPercent) / 100f) * batteryPercentage);
            currentDrawable.setBounds(left, 0, right, height);
        }
        currentDrawable.draw(canvas);

        // Icon is drawn last so its outline sits over the fill.
        iconDrawable.setBounds(0, 0, iconWidth, height);
        iconDrawable.draw(canvas);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int realWidth = resolveSizeAndState(iconWidth, widthMeasureSpec, 0);
        int realHeight = resolveSizeAndState(height, heightMeasureSpec, 0);

        setMeasuredDimension(realWidth, realHeight);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // Fill and icon scale to the measured size rather than the drawable's intrinsic size.
        iconWidth = w;
        height = h;
        fillWidth = iconWidth;
    }

    public void setBatteryAlertPercentage(int percentage) {
        // Out-of-range input clamps: -5 gives 0.0, 150 gives 1.0.
        if (percentage >= 0 && percentage <= 100) {
            this.alertPercentage = percentage / 100f;
        } else if (percentage < 0) {
            this.alertPercentage = 0.0f;
        } else {
            this.alertPercentage = 1.0f;
        }

        invalidate();
    }

    public void setBatteryPercentage(int percentage) {
        if (percentage >= 0 && percentage <= 100) {
            this.batteryPercentage = percentage / 100f;
        } else if (percentage < 0) {
            this.batteryPercentage = 0.0f;
        } else {
            this.batteryPercentage = 1.0f;
        }

        invalidate();
    }

    public void setDeviceConnected(boolean isDeviceConnected) {
        this.deviceConnected = isDeviceConnected;

        invalidate();
    }
}
