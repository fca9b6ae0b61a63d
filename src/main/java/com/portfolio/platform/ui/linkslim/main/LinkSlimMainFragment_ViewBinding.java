package com.portfolio.platform.ui.linkslim.main;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.emporioarmani.connected.R;
import com.solrerio.ViewFinder;
import com.portfolio.platform.view.FlexibleTextView;

/**
 * Binds the fields of a LinkSlimMainFragment to views in its layout and clears them again on
 * unbind. Every view is required, so a layout missing any of these ids fails at bind time rather
 * than leaving a null field.
 */
public class LinkSlimMainFragment_ViewBinding<T extends LinkSlimMainFragment> implements Unbinder {
    public T target;

    public LinkSlimMainFragment_ViewBinding(T target, View source) {
        this.target = target;
        // The field name and the layout id differ here, as with several fields below, so renaming
        // one side alone does not break the lookup.
        target.tvFavoriteSetName = ViewFinder.findRequiredViewAsType(source, R.id.tv_default_setup, "field 'tvFavoriteSetName'", TextView.class);
        // The three button containers are kept as plain View, so their layout types can change
        // without touching this binding.
        target.btnTopButton = ViewFinder.findRequiredView(source, R.id.btn_top_button, "field 'btnTopButton'");
        target.mTopIcon = ViewFinder.findRequiredViewAsType(source, R.id.top_icon, "field 'mTopIcon'", ImageView.class);
        target.mTopTitle = ViewFinder.findRequiredViewAsType(source, R.id.top_title, "field 'mTopTitle'", TextView.class);
        target.btnMiddleButton = ViewFinder.findRequiredView(source, R.id.btn_middle_button, "field 'btnMiddleButton'");
        target.mMiddleIcon = ViewFinder.findRequiredViewAsType(source, R.id.middle_icon, "field 'mMiddleIcon'", ImageView.class);
        target.mMiddleTitle = ViewFinder.findRequiredViewAsType(source, R.id.middle_title, "field 'mMiddleTitle'", TextView.class);
        target.btnBottomButton = ViewFinder.findRequiredView(source, R.id.btn_bottom_button, "field 'btnBottomButton'");
        target.mBottomIcon = ViewFinder.findRequiredViewAsType(source, R.id.bottom_icon, "field 'mBottomIcon'", ImageView.class);
        target.mBottomTitle = ViewFinder.findRequiredViewAsType(source, R.id.bottom_title, "field 'mBottomTitle'", TextView.class);
        target.ivSaveFavor = ViewFinder.findRequiredViewAsType(source, R.id.iv_save_to_favorites, "field 'ivSaveFavor'", ImageView.class);
        target.tvSaveFavor = ViewFinder.findRequiredViewAsType(source, R.id.tv_save_to_favorites, "field 'tvSaveFavor'", TextView.class);
        target.tvNoFavoriteContent = ViewFinder.findRequiredViewAsType(source, R.id.tv_no_favorite_content, "field 'tvNoFavoriteContent'", TextView.class);
        target.rvSavedFavorites = ViewFinder.findRequiredViewAsType(source, R.id.rv_saved, "field 'rvSavedFavorites'", RecyclerView.class);
        target.rvFeaturedFavorites = ViewFinder.findRequiredViewAsType(source, R.id.rv_featured, "field 'rvFeaturedFavorites'", RecyclerView.class);
        target.feature = ViewFinder.findRequiredViewAsType(source, R.id.feature, "field 'feature'", TextView.class);
        target.saved = ViewFinder.findRequiredViewAsType(source, R.id.saved, "field 'saved'", TextView.class);
        target.tvEdit = ViewFinder.findRequiredViewAsType(source, R.id.tv_edit_favorite, "field 'tvEdit'", TextView.class);
        target.mainLinkContainer = ViewFinder.findRequiredViewAsType(source, R.id.sv_main, "field 'mainLinkContainer'", NestedScrollView.class);
        target.noDeviceContainer = ViewFinder.findRequiredViewAsType(source, R.id.ll_no_devices_region, "field 'noDeviceContainer'", LinearLayout.class);
        target.tvShopDevices = ViewFinder.findRequiredViewAsType(source, R.id.tv_browse_devices, "field 'tvShopDevices'", TextView.class);
        // The layout id names a button but the field is typed FlexibleTextView; the cast check
        // fails if the view in the layout is not of that type.
        target.tvResetDefault = ViewFinder.findRequiredViewAsType(source, R.id.btn_reset_to_default_setup, "field 'tvResetDefault'", FlexibleTextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind call throws instead of passing silently, so each binding must be unbound
        // exactly once.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target.tvFavoriteSetName = null;
        target.btnTopButton = null;
        target.mTopIcon = null;
        target.mTopTitle = null;
        target.btnMiddleButton = null;
        target.mMiddleIcon = null;
        target.mMiddleTitle = null;
        target.btnBottomButton = null;
        target.mBottomIcon = null;
        target.mBottomTitle = null;
        target.ivSaveFavor = null;
        target.tvSaveFavor = null;
        target.tvNoFavoriteContent = null;
        target.rvSavedFavorites = null;
        target.rvFeaturedFavorites = null;
        target.feature = null;
        target.saved = null;
        target.tvEdit = null;
        target.mainLinkContainer = null;
        target.noDeviceContainer = null;
        target.tvShopDevices = null;
        target.tvResetDefault = null;
        // Dropping the target last marks this binding as spent for the check above.
        this.target = null;
    }
}
