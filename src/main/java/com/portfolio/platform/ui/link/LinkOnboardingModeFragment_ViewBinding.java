package com.portfolio.platform.ui.link;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.emporioarmani.connected.R;
import com.solrerio.DebouncingClickListener;
import com.solrerio.ViewFinder;

/**
 * Binds the fragment's fields and wires its three controls; unbind is allowed once, after which
 * every reference from this object to the fragment and views is dropped.
 */
public class LinkOnboardingModeFragment_ViewBinding<T extends LinkOnboardingModeFragment> implements Unbinder {
    public T target;
    public View doNotShowMessageView;
    public View okView;
    public View closeView;

    public LinkOnboardingModeFragment_ViewBinding(final T target, View source) {
        this.target = target;
        View view;
        target.ivDeviceImage = ViewFinder.findRequiredViewAsType(source, R.id.iv_device_image, "field 'ivDeviceImage'", ImageView.class);
        target.vUnderline = ViewFinder.findRequiredView(source, R.id.v_underline_line, "field 'vUnderline'");
        target.tvTitle = ViewFinder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvDescription = ViewFinder.findRequiredViewAsType(source, R.id.tv_description, "field 'tvDescription'", TextView.class);
        // Every lookup is a required one, so a layout without any of these ids fails here, as soon
        // as the view is bound.
        view = ViewFinder.findRequiredView(source, R.id.sc_do_not_show_message, "method 'onCheckedChanged'");
        this.doNotShowMessageView = view;
        ((CompoundButton)view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton p0, boolean p1) {
                target.onCheckedChanged(p0, p1);
            }
        });
        view = ViewFinder.findRequiredView(source, R.id.bt_ok, "method 'onClick'");
        this.okView = view;
        // The OK button and the close icon both call the same onClick, and both go through a
        // debouncing listener so that rapid repeated taps reach the fragment once.
        view.setOnClickListener(new DebouncingClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = ViewFinder.findRequiredView(source, R.id.iv_close, "method 'onClick'");
        this.closeView = view;
        view.setOnClickListener(new DebouncingClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws rather than silently passing, because target is cleared at the
        // end of the first.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            target.ivDeviceImage = null;
            target.vUnderline = null;
            target.tvTitle = null;
            target.tvDescription = null;
            ((CompoundButton)this.doNotShowMessageView).setOnCheckedChangeListener(null);
            this.doNotShowMessageView = null;
            this.okView.setOnClickListener(null);
            this.okView = null;
            this.closeView.setOnClickListener(null);
            this.closeView = null;
            this.target = null;
        }
    }
}
