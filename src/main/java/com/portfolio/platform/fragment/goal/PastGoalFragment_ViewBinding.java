package com.portfolio.platform.fragment.goal;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;

import com.emporioarmani.connected.R;
import com.solrerio.ViewFinder;

/**
 * Binds the root layout that PastGoalFragment fills with item views at runtime.
 */
public class PastGoalFragment_ViewBinding<T extends PastGoalFragment> implements Unbinder {
    public T target;

    public PastGoalFragment_ViewBinding(T t, View view) {
        this.target = t;
        t.layoutRoot = ViewFinder.findRequiredViewAsType(view, R.id.past_goal_page_root, "field 'layoutRoot'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        // A second unbind() throws, because the target is cleared on the first call.
        T t = this.target;
        if (t == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        t.layoutRoot = null;
        this.target = null;
    }
}
