package com.portfolio.platform.activity;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;

import com.emporioarmani.connected.R;
import com.solrerio.ViewFinder;

/**
 * Binds btnOk from the layout; findRequiredViewAsType fails if the view is missing or of another
 * type.
 */
public class AppNotificationRemindActivity_ViewBinding<T extends AppNotificationRemindActivity> implements Unbinder {
    public T target;

    public AppNotificationRemindActivity_ViewBinding(T target, View source) {
        this.target = target;
        target.btnOk = ViewFinder.findRequiredViewAsType(source, R.id.btn_ok, "field 'btnOk'", Button.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws, since the target reference was cleared by the first.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            target.btnOk = null;
            this.target = null;
        }
    }
}
