package com.portfolio.platform.activity;

import android.view.View;

import butterknife.Unbinder;

import com.emporioarmani.connected.R;
import com.solrerio.DebouncingClickListener;
import com.solrerio.ViewFinder;

/**
 * Wires the remove and cancel buttons; the layout must contain both ids.
 */
public class ConfirmRemoveDeviceActivity_ViewBinding<T extends ConfirmRemoveDeviceActivity> implements Unbinder {
    public T target;
    public View removeDeviceView;
    public View cancelView;

    public ConfirmRemoveDeviceActivity_ViewBinding(final T target, View source) {
        this.target = target;
        View view;
        view = ViewFinder.findRequiredView(source, R.id.btn_remove_device, "method 'removeDevice'");
        this.removeDeviceView = view;
        // Debouncing prevents a double tap from starting two unlink requests.
        view.setOnClickListener(new DebouncingClickListener() {
            @Override
            public void doClick(View v) {
                target.removeDevice(v);
            }
        });
        view = ViewFinder.findRequiredView(source, R.id.btn_cancel, "method 'cancel'");
        this.cancelView = view;
        view.setOnClickListener(new DebouncingClickListener() {
            @Override
            public void doClick(View v) {
                target.cancel(v);
            }
        });
    }

    /**
     * May be called only once. Listeners are removed before the references are cleared.
     */
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.removeDeviceView.setOnClickListener(null);
        this.removeDeviceView = null;
        this.cancelView.setOnClickListener(null);
        this.cancelView = null;

        this.target = null;
    }
}
