package com.portfolio.platform.ui.linkslim.main;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;

import com.emporioarmani.connected.R;
import com.solrerio.DebouncingClickListener;
import com.solrerio.ViewFinder;
import com.portfolio.platform.view.SingleLineTextView;

/**
 * Binds the fragment's list and done button to views in the inflated layout and clears them on
 * unbind.
 */
public class LinkSlimEditFavoriteSetupFragment_ViewBinding<T extends LinkSlimEditFavoriteSetupFragment> implements Unbinder {
    public T target;
    public View doneButtonView;

    public LinkSlimEditFavoriteSetupFragment_ViewBinding(final T target, View source) {
        this.target = target;
        target.rvFavorites = ViewFinder.findRequiredViewAsType(source, R.id.rv_edit_favorites, "field 'rvFavorites'", RecyclerView.class);
        // Required lookups fail if the id is missing from the layout, so layout and fields must
        // stay in step.
        View view = ViewFinder.findRequiredView(source, R.id.done_button, "field 'btDone' and method 'onClick'");
        target.btDone = ViewFinder.castView(view, R.id.done_button, "field 'btDone'", SingleLineTextView.class);
        // Kept so unbind can detach the click listener, which holds a reference to the target.
        this.doneButtonView = view;
        view.setOnClickListener(new DebouncingClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) {
            // Unbinding twice is a usage error and is reported rather than ignored.
            throw new IllegalStateException("Bindings already cleared.");
        }
        target.rvFavorites = null;
        target.btDone = null;
        this.doneButtonView.setOnClickListener(null);
        this.doneButtonView = null;
        this.target = null;
    }
}
