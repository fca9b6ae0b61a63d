package com.portfolio.platform.activity.countdown;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.emporioarmani.connected.R;
import com.solrerio.ViewFinder;

/**
 * Binds the two wrapper layouts after the base binding. Either view missing throws at bind time.
 */
public class CountDownActivity_ViewBinding<T extends CountDownActivity> extends BaseCountDownActivity_ViewBinding<T> {
    public CountDownActivity_ViewBinding(T target, View source) {
        super(target, source);
        target.rlWrapper1 = ViewFinder.findRequiredViewAsType(source, R.id.rl_wrapper_1, "field 'rlWrapper1'", RelativeLayout.class);
        target.rlWrapper2 = ViewFinder.findRequiredViewAsType(source, R.id.rl_wrapper_2, "field 'rlWrapper2'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        // The target is read before super.unbind(), since that call sets this.target to null.
        CountDownActivity target = (CountDownActivity) this.target;
        super.unbind();
        target.rlWrapper1 = null;
        target.rlWrapper2 = null;
    }
}
