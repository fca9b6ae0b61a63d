package com.portfolio.platform.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import com.emporioarmani.connected.R;
import butterknife.internal.Utils;

public class ConfirmDeleteAccountActivity_ViewBinding<T extends ConfirmDeleteAccountActivity> implements Unbinder {
    public T target;
    public View notNowView;
    public View yesView;

    public ConfirmDeleteAccountActivity_ViewBinding(final T target, View source) {
        this.target = target;
        View view;
        view = Utils.findRequiredView(source, R.id.btn_not_now, "method 'notNow'");
        this.notNowView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.notNow(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_yes, "method 'deleteAccount'");
        this.yesView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.deleteAccount(v);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.notNowView.setOnClickListener(null);
        this.notNowView = null;
        this.yesView.setOnClickListener(null);
        this.yesView = null;

        this.target = null;
    }
}
