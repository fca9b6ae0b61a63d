package com.portfolio.platform.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.emporioarmani.connected.R;
import com.solrerio.AttributeStyleables;
import com.solrerio.DrawableUtils;

/**
 * Battery icon that swaps between five fixed images by level and dims when disconnected.
 */
public class BatteryIndicatorAsset extends RTLImageView {
    public int batteryPercentage = 100;

    public boolean deviceConnected = true;

    /**
     * Defaults used when the matching attribute is absent; the two-argument and three-argument
     * constructors may replace them.
     */
    public Drawable emptyDrawable = DrawableUtils.getDrawable(this.getContext(), R.drawable.battery_indicator_0);

    public Drawable quarterDrawable = DrawableUtils.getDrawable(this.getContext(), R.drawable.battery_indicator_25);

    public Drawable halfDrawable = DrawableUtils.getDrawable(this.getContext(), R.drawable.battery_indicator_50);

    public Drawable threeQuarterDrawable = DrawableUtils.getDrawable(this.getContext(), R.drawable.battery_indicator_75);

    public Drawable fullDrawable = DrawableUtils.getDrawable(this.getContext(), R.drawable.battery_indicator_100);

    public BatteryIndicatorAsset(Context context) {
        super(context);
    }

    public BatteryIndicatorAsset(Context context, AttributeSet attrs) {
        super(context, attrs);

        final TypedArray arr = this.getContext().obtainStyledAttributes(attrs, AttributeStyleables.BatteryIndicatorAsset);

        final int N = arr.getIndexCount();
        int index;
        for (int i = 0; i < N; i++) {
            index = arr.getIndex(i);
            switch (index) {
                // Index 1 is the full image, not the quarter; the cases follow the styleable
                // order, not the level order.
                case 0:
                    emptyDrawable = arr.getDrawable(index);
                    break;
                case 2:
                    quarterDrawable = arr.getDrawable(index);
                    break;
                case 3:
                    halfDrawable = arr.getDrawable(index);
                    break;
                case 4:
                    threeQuarterDrawable = arr.getDrawable(index);
                    break;
                case 1:
                    fullDrawable = arr.getDrawable(index);
                    break;
                case 5:
                    batteryPercentage = arr.getInt(index, 100);
                    break;
            }
        }

        // Applies the default or attribute level so the image is set at inflation; the
        // one-argument constructor shows no image until a setter is called.
        setBatteryPercentage(batteryPercentage);
    }

    public BatteryIndicatorAsset(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        final TypedArray arr = this.getContext().obtainStyledAttributes(attrs, AttributeStyleables.BatteryIndicatorAsset);

        final int N = arr.getIndexCount();
        int index;
        for (int i = 0; i < N; i++) {
            index = arr.getIndex(i);
            switch (index) {
                case 0:
                    emptyDrawable = arr.getDrawable(index);
                    break;
                case 2:
                    quarterDrawable = arr.getDrawable(index);
                    break;
                case 3:
                    halfDrawable = arr.getDrawable(index);
                    break;
                case 4:
                    threeQuarterDrawable = arr.getDrawable(index);
                    break;
                case 1:
                    fullDrawable = arr.getDrawable(index);
                    break;
                case 5:
                    batteryPercentage = arr.getInt(index, 100);
                    break;
            }
        }

        setBatteryPercentage(batteryPercentage);
    }

    public int getBatteryPercentage() {
        return batteryPercentage;
    }

    /**
     * Buckets: 0..24 empty, 25..49 quarter, 50..74 half, 75..99 three quarters; 100 or more and
     * any negative value show full. The stored batteryPercentage field is updated here.
     */
    public void setBatteryPercentage(int percentage) {
        this.batteryPercentage = percentage;
        if (percentage >= 0 && percentage < 25) {
            setImageDrawable(emptyDrawable);
        } else if (percentage >= 25 && percentage < 50) {
            setImageDrawable(quarterDrawable);
        } else if (percentage >= 50 && percentage < 75) {
            setImageDrawable(halfDrawable);
        } else if (percentage >= 75 && percentage < 100) {
            setImageDrawable(threeQuarterDrawable);
        } else {
            setImageDrawable(fullDrawable);
        }
        // Reapplies the alpha so a level change keeps the connected state.
        setDeviceConnected(deviceConnected);
    }

    public void setDeviceConnected(boolean isDeviceConnected) {
        this.deviceConnected = isDeviceConnected;
        // Disconnected dims the icon to 40 percent opacity instead of changing the image.
        setAlpha(deviceConnected ? 1.0f : 0.4f);
    }
}
