package com.portfolio.platform.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.emporioarmani.connected.R;

/**
 * Every constructor inflates through the overridable inflateLayout, so subclasses can swap the
 * layout. The override runs before the subclass's own fields are initialized.
 */
public class StartNewGoalView extends LinearLayout {

    public StartNewGoalView(Context context) {
        super(context);
        inflateLayout(context);
    }

    public StartNewGoalView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateLayout(context);
    }

    public StartNewGoalView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateLayout(context);
    }

    public void inflateLayout(Context context) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_start_new_goal, this);
    }

}
