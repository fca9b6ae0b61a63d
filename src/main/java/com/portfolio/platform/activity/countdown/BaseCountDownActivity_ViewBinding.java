package com.portfolio.platform.activity.countdown;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import com.emporioarmani.connected.R;
import com.solrerio.ViewFinder;

/**
 * Finds btnCountdown at bind time and throws if R.id.btn_countdown is missing. unbind may run only
 * once and throws on a second call.
 */
public class BaseCountDownActivity_ViewBinding<T extends BaseCountDownActivity> implements Unbinder {
    public T target;

    public BaseCountDownActivity_ViewBinding(T target, View source) {
        this.target = target;
        target.btnCountdown = ViewFinder.findRequiredViewAsType(source, R.id.btn_countdown, "field 'btnCountdown'", ImageView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            target.btnCountdown = null;
            this.target = null;
        }
    }
}
