package com.portfolio.platform.fragment.countdown;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;

import com.emporioarmani.connected.R;
import butterknife.internal.Utils;

/**
 * Binds the root LinearLayout that the fragment adds countdown views into by index.
 */
public class PastCountDownFragment_ViewBinding<T extends PastCountDownFragment> implements Unbinder {
    public T target;

    public PastCountDownFragment_ViewBinding(T target, View source) {
        this.target = target;
        target.layoutRoot = Utils.findRequiredViewAsType(source, R.id.past_goal_page_root, "field 'layoutRoot'", LinearLayout.class);
    }

    /**
     * Drops the root layout reference; calling it twice throws IllegalStateException.
     */
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target.layoutRoot = null;
        this.target = null;
    }
}
