package com.portfolio.platform.ui.linkslim.add;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.emporioarmani.connected.R;
import com.solrerio.DebouncingClickListener;
import com.solrerio.ViewFinder;
import com.portfolio.platform.view.SingleLineTextView;

/**
 * Binds the add-favorite fields and the three clickable controls; all three route to the
 * fragment's single onClick, which tells them apart by view id.
 */
public class AddFavoriteSlimFragment_ViewBinding<T extends AddFavoriteSlimFragment> implements Unbinder {
    public T target;
    public View leftButtonView;
    public View rightButtonView;
    public View clearView;

    public AddFavoriteSlimFragment_ViewBinding(final T target, View source) {
        this.target = target;
        // A required lookup, so a layout missing any of these ids fails at bind time rather than
        // later when the view is used.
        View view = ViewFinder.findRequiredView(source, R.id.left_button, "field 'leftButton' and method 'onClick'");
        // castView checks that the view has the expected type, so changing this widget's class in
        // the layout fails at bind time.
        target.leftButton = ViewFinder.castView(view, R.id.left_button, "field 'leftButton'", SingleLineTextView.class);
        this.leftButtonView = view;
        // Debounced, so a fast double tap on the left button calls closeScreen once rather than
        // pressing back twice.
        view.setOnClickListener(new DebouncingClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvTitle = ViewFinder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", SingleLineTextView.class);
        view = ViewFinder.findRequiredView(source, R.id.right_button, "field 'rightButton' and method 'onClick'");
        target.rightButton = ViewFinder.castView(view, R.id.right_button, "field 'rightButton'", SingleLineTextView.class);
        this.rightButtonView = view;
        // The right button is enabled or disabled by the fragment, but the listener is attached
        // regardless; a disabled view does not deliver clicks.
        view.setOnClickListener(new DebouncingClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvDescription = ViewFinder.findRequiredViewAsType(source, R.id.tv_description, "field 'tvDescription'", TextView.class);
        target.etAddFavorite = ViewFinder.findRequiredViewAsType(source, R.id.et_add_favorite, "field 'etAddFavorite'", EditText.class);
        view = ViewFinder.findRequiredView(source, R.id.iv_clear, "field 'ivClear' and method 'onClick'");
        target.ivClear = ViewFinder.castView(view, R.id.iv_clear, "field 'ivClear'", ImageView.class);
        this.clearView = view;
        view.setOnClickListener(new DebouncingClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // These two are bound only as plain Views; the fragment only changes their visibility.
        target.btRemoveFavorite = ViewFinder.findRequiredView(source, R.id.bt_remove_favorite, "field 'btRemoveFavorite'");
        target.viewUnderline = ViewFinder.findRequiredView(source, R.id.view_underline, "field 'viewUnderline'");
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Unbinding twice throws, since target is cleared at the end of the first call.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            target.leftButton = null;
            target.tvTitle = null;
            target.rightButton = null;
            target.tvDescription = null;
            target.etAddFavorite = null;
            target.ivClear = null;
            target.btRemoveFavorite = null;
            target.viewUnderline = null;
            // Click listeners are detached from the views that were kept here, so the views do not
            // keep the fragment reachable after unbind.
            this.leftButtonView.setOnClickListener(null);
            this.leftButtonView = null;
            this.rightButtonView.setOnClickListener(null);
            this.rightButtonView = null;
            this.clearView.setOnClickListener(null);
            this.clearView = null;
            this.target = null;
        }
    }
}
