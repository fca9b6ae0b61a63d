package com.portfolio.platform.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.emporioarmani.connected.R;
import com.solrerio.AttributeStyleables;
import com.evlaria.frameworks.buttonservice.model.Mapping;
import com.evlaria.frameworks.common.enums.Gesture;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.enums.FossilBrand;

/**
 * Row showing one button's feature, its icons, lock and edit label; a tap on the row reports the
 * current state to the listener.
 */
public class ButtonFeatureView extends LinearLayout implements View.OnTouchListener {

    public interface ActionListener {
        void onAction(boolean locked, String position, Mapping mapping, Gesture gesture, String name);
    }

    public Mapping mapping;
    public boolean trackerLayout = false;
    public TextView nameView;
    public TextView descriptionView;
    public ImageView iconView;
    public ImageView subIconView;
    public ImageView subIconTempView;
    public ImageView lockView;
    public View rootView;
    public TextView editTextView;
    public ImageView editIconView;
    public String position;
    public ActionListener listener;
    public Gesture gesture;

    public ButtonFeatureView(Context context) {
        super(context);
        initView(context);
    }

    public final void initView(Context context) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View view;
        // trackerLayout is still false when the one-argument constructor calls this, so only the
        // attribute constructor, which sets the flag first, can inflate the tracker layout.
        if (trackerLayout) {
            view = layoutInflater.inflate(R.layout.layout_tracker_button_feature_view, this, true);
        } else {
            view = layoutInflater.inflate(R.layout.layout_watch_button_feature_view, this, true);
        }
        nameView = (TextView) view.findViewById(R.id.tv_feature_name);
        descriptionView = (TextView) view.findViewById(R.id.tv_feature_description);
        editIconView = (ImageView) view.findViewById(R.id.iv_edit);
        editTextView = (TextView) view.findViewById(R.id.tv_edit);
        iconView = (ImageView) view.findViewById(R.id.iv_icon);
        subIconView = (ImageView) view.findViewById(R.id.iv_sub_icon);
        subIconTempView = (ImageView) view.findViewById(R.id.iv_sub_icon_temp);
        lockView = (ImageView) view.findViewById(R.id.iv_lock);
        rootView = view.findViewById(R.id.ln_root);
        // Clicks are taken on the inner root view, not on this layout, so a click listener set on
        // this view itself does not reach the ActionListener.
        rootView.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                if (listener != null) {
                    ActionListener actionListener = listener;
                    // Locked is read from the lock icon's visibility at click time, so it follows
                    // the latest setLocked call or XML attribute.
                    boolean locked = lockView.getVisibility() == View.VISIBLE;
                    // Null name text reaches here as "" because setName replaces null before
                    // setting it.
                    actionListener.onAction(locked, position, mapping, gesture, nameView.getText().toString());
                }
            }
        });
    }

    public Gesture getGesture() {
        return gesture;
    }

    public void setGesture(Gesture gesture) {
        this.gesture = gesture;
        // Icons change only in the tracker layout and only for double or triple press; other
        // gestures are stored without touching the icon.
        if (trackerLayout) {
            if (gesture == Gesture.DOUBLE_PRESS) {
                iconView.setImageResource(R.drawable.ic_feature_double);
            } else if (gesture == Gesture.TRIPLE_PRESS) {
                iconView.setImageResource(R.drawable.ic_feature_triple);
            }
        }
    }

    public void setIcon(int resourceId) {
        // -1 is the "no resource" marker, the same default the attribute constructor reads, so the
        // current image is kept.
        if (resourceId != -1) {
            iconView.setImageResource(resourceId);
        }
    }

    public void setVisibilitySubIconTemp(int visibility) {
        subIconTempView.setVisibility(visibility);
    }

    public void setSubIcon(int resourceId) {
        if (resourceId != -1) {
            // Both sub-icon views always get the same image so the temporary one can be shown in
            // place of the other.
            subIconView.setImageResource(resourceId);
            subIconTempView.setImageResource(resourceId);
        }
    }

    public void setName(String name) {
        this.nameView.setText(name == null ? "" : name);
    }

    public void setDescription(String description) {
        this.descriptionView.setText(description == null ? "" : description);
    }

    /**
     * The edit label shows only when unlocked, and under the TB brand it is never changed here,
     * keeping whatever visibility it had.
     */
    public void setLocked(boolean isLocked) {
        int i = 1;
        this.lockView.setVisibility(isLocked ? View.VISIBLE : View.GONE);
        if (PortfolioApp.getInstance().getBrand() == FossilBrand.TB) {
            i = 0;
        }
        if (i != 0) {
            if (this.lockView.getVisibility() == View.VISIBLE) {
                i = 0;
            }
            this.editTextView.setVisibility(i != 0 ? View.VISIBLE : View.GONE);
        }
    }

    public void setIvEditVisible(boolean isVisible) {
        this.editIconView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    public void setVisibilityIcon(int isVisible) {
        this.iconView.setVisibility(isVisible);
    }

    public void setVisibleEditTextView(boolean isVisible) {
        this.editTextView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    public void setActionButtonName(String name) {
        this.editTextView.setText(name == null ? "" : name);
    }

    public void setListener(ActionListener listener) {
        this.listener = listener;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public void setMapping(Mapping mapping) {
        this.mapping = mapping;
    }

    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }

    public ButtonFeatureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attribute indexes: 0 tracker layout, 1 description, 2 name, 3 icon, 4 locked, 5
        // sub-icon.
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, AttributeStyleables.ButtonFeatureView, 0, 0);
        try {
            // The layout flag must be read before initView, because it picks which layout is
            // inflated.
            this.trackerLayout = typedArray.getBoolean(0, false);
            initView(context);
            String name = typedArray.getString(2);
            String description = typedArray.getString(1);
            int iconResId = typedArray.getResourceId(3, -1);
            int subIconResId = typedArray.getResourceId(5, -1);
            boolean isLocked = typedArray.getBoolean(4, false);
            int i = 1;
            // Unlike setName, a missing attribute passes null here straight to setText.
            this.nameView.setText(name);
            this.descriptionView.setText(description);
            if (iconResId != -1) {
                this.iconView.setImageResource(iconResId);
            }
            if (subIconResId != -1) {
                this.subIconView.setImageResource(subIconResId);
                this.subIconTempView.setImageResource(subIconResId);
            }
            this.lockView.setVisibility(isLocked ? View.VISIBLE : View.GONE);
            if (this.lockView.getVisibility() != View.VISIBLE) {
                i = 0;
            }
            // Here the edit label is shown exactly when locked, the reverse of setLocked, and
            // brand is not checked.
            this.editTextView.setVisibility(i != 0 ? View.GONE : View.VISIBLE);
        } finally {
            // Recycled in finally so the TypedArray is returned even if inflation throws.
            typedArray.recycle();
        }
    }
}
