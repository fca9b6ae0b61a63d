package com.portfolio.platform.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.emporioarmani.connected.R;
import butterknife.internal.Utils;

public class BaseEmailMyProgressActivity_ViewBinding<T extends BaseEmailMyProgressActivity> implements Unbinder {
    public T target;

    public BaseEmailMyProgressActivity_ViewBinding(T target, View source) {
        this.target = target;
        target.btnNo = Utils.findOptionalViewAsType(source, R.id.btn_no_thanks, "field 'btnNo'", TextView.class);
        target.btnSure = Utils.findOptionalViewAsType(source, R.id.btn_sure, "field 'btnSure'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target.btnNo = null;
        target.btnSure = null;
        this.target = null;
    }
}
