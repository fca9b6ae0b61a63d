package com.portfolio.platform.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.emporioarmani.connected.R;
import com.solrerio.DrawableUtils;
import com.solrerio.AttributeStyleables;
import com.solrerio.ResourceHelper;

public class CircleTextStyle extends FrameLayout {
    public RelativeLayout boxLayout;
    public TextView contentView;
    public boolean enabled;
    public int disabledBackgroundId;
    public int disabledTextColorId;
    public int enabledBackgroundId;
    public int enabledTextColorId;
    public OnToggleListener listener;
    public int textResId;
    public int viewId;

    public interface OnToggleListener {
        void onToggle(int id, boolean enabled);
    }

    public CircleTextStyle(Context context, AttributeSet attr) {
        super(context, attr);
        inflate(context, R.layout.view_circle_text_style, this);
        this.boxLayout = (RelativeLayout) findViewById(R.id.box);
        this.boxLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clicks are ignored while the view itself is disabled via setEnabled, which is
                // separate from the toggled state kept in the enabled field.
                if (!CircleTextStyle.this.isEnabled()) {
                    return;
                }
                // The field is flipped before setStateEnabled repaints, and the listener is told
                // only after the new colors are applied.
                CircleTextStyle.this.enabled = !CircleTextStyle.this.enabled;
                CircleTextStyle.this.setStateEnabled(CircleTextStyle.this.enabled);
                if (CircleTextStyle.this.listener != null) {
                    CircleTextStyle.this.listener.onToggle(CircleTextStyle.this.viewId, CircleTextStyle.this.enabled);
                }
            }
        });
        this.contentView = (TextView) findViewById(com.evlaria.ble.R.id.content);
        // Attribute indices follow the CircleTextWidget styleable order; -1 marks an attribute
        // that was not set and is checked before each use.
        TypedArray typedArray = getContext().obtainStyledAttributes(attr, AttributeStyleables.CircleTextWidget);
        this.textResId = typedArray.getResourceId(2, -1);
        this.enabledTextColorId = typedArray.getResourceId(4, -1);
        this.disabledTextColorId = typedArray.getResourceId(3, -1);
        this.enabledBackgroundId = typedArray.getResourceId(1, -1);
        this.disabledBackgroundId = typedArray.getResourceId(0, -1);
        this.enabled = typedArray.getBoolean(6, false);
        typedArray.recycle();
        if (this.textResId != -1) {
            this.contentView.setText(ResourceHelper.getString(context, this.textResId));
        }
        // Applies the initial colors; with no attribute given, the view starts in the disabled
        // look.
        setStateEnabled(this.enabled);
    }

    /**
     * Returns the id given to the toggle listener, not the framework view id, which this override
     * hides.
     */
    public int getId() {
        return this.viewId;
    }

    public void setId(int viewId) {
        this.viewId = viewId;
    }

    /**
     * Only resources that were set are applied, so a missing color or background keeps whatever
     * the view last showed.
     */
    public void setStateEnabled(boolean enabled) {
        this.enabled = enabled;
        if (this.enabled) {
            if (this.enabledTextColorId != -1) {
                this.contentView.setTextColor(DrawableUtils.getColor(getContext(), this.enabledTextColorId));
            }
            if (this.enabledBackgroundId != -1) {
                this.boxLayout.setBackground(DrawableUtils.getDrawable(getContext(), this.enabledBackgroundId));
                return;
            }
            return;
        }
        if (this.disabledTextColorId != -1) {
            this.contentView.setTextColor(DrawableUtils.getColor(getContext(), this.disabledTextColorId));
        }
        if (this.disabledBackgroundId != -1) {
            this.boxLayout.setBackground(DrawableUtils.getDrawable(getContext(), this.disabledBackgroundId));
        }
    }

    /**
     * The same id is later passed back in every onToggle call, so one listener can tell several
     * toggles apart.
     */
    public void setOnToggleListener(OnToggleListener listener, int viewId) {
        this.viewId = viewId;
        this.listener = listener;
    }
}
