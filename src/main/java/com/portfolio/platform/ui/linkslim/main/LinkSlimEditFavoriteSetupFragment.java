package com.portfolio.platform.ui.linkslim.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.emporioarmani.connected.R;
import com.solrerio.AlertDialogFragment;
import com.solrerio.BaseConnectedActivity;
import com.solrerio.BaseFragment2;
import com.solrerio.DrawerHelper;
import com.solrerio.FavoritesAdapter;
import com.solrerio.LinkMappingContract;
import com.solrerio.LinkMappingView;
import com.portfolio.platform.model.link.FavoriteMappingSet;
import com.portfolio.platform.view.SingleLineTextView;

import java.util.List;

/**
 * Screen for picking a favorite mapping set to edit; clicks and list selections are forwarded to
 * the presenter, which drives the list and the close result.
 */
public class LinkSlimEditFavoriteSetupFragment extends BaseFragment2 implements FavoritesAdapter.FavoritesAdapterListener, LinkMappingView {
    public static final String TAG = LinkSlimEditFavoriteSetupFragment.class.getSimpleName();

    public SingleLineTextView btDone;
    public FavoritesAdapter favoritesAdapter;
    public LinkMappingContract presenter;
    public RecyclerView rvFavorites;

    public static LinkSlimEditFavoriteSetupFragment newInstance() {
        return new LinkSlimEditFavoriteSetupFragment();
    }

    @Override
    public void setPresenter(LinkMappingContract presenter) {
        this.presenter = presenter;
    }

    /**
     * Bound to the done button by the view binding, which wraps it in a debouncing listener; other
     * ids are ignored.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.done_button:
                this.presenter.refreshView();
                return;
            default:
                return;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_link_slim_edit_favorite_setup, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stopping here pairs with start in onResume, so the presenter runs only while the
        // fragment is resumed.
        this.presenter.stop();
    }

    @Override
    public void onResume() {
        super.onResume();
        DrawerHelper.applyStatusBar(getActivity());
        this.presenter.start();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupRecyclerView();
    }

    /**
     * Relies on rvFavorites already being bound in onCreateView, so it must run from onViewCreated
     * or later.
     */
    public final void setupRecyclerView() {
        this.favoritesAdapter = new FavoritesAdapter(getContext(), this);
        this.rvFavorites.setLayoutManager(new LinearLayoutManager(getContext()));
        this.rvFavorites.setAdapter(this.favoritesAdapter);
    }

    @Override
    public void onRemoveClick(String name) {
        this.presenter.deleteMappingSet(name);
    }

    @Override
    public void showMappingSets(List<FavoriteMappingSet> favorites) {
        this.favoritesAdapter.setData(favorites);
    }

    @Override
    public void showLoading() {
        if (getActivity() != null) {
            ((BaseConnectedActivity) getActivity()).showLoadingDialogNotCancelable();
        }
    }

    @Override
    public void hideLoading() {
        if (getActivity() != null) {
            ((BaseConnectedActivity) getActivity()).dismissLoadingDialog();
        }
    }

    @Override
    public void showDeleteError() {
        showGeneralErrorDialog();
    }

    public final void showGeneralErrorDialog() {
        AlertDialogFragment.Builder builder = new AlertDialogFragment.Builder(R.layout.error_general_dialog_fragment);
        builder.addClickableView(R.id.ok);
        builder.show(getChildFragmentManager(), "GENERAL_ERROR_TAG");
    }

    /**
     * Does nothing when detached from its activity. The result extra is set only on success, and
     * the parent fragment reads a missing extra as failure.
     */
    @Override
    public void updateChangedState(boolean isResultSuccess) {
        if (getActivity() != null) {
            if (isResultSuccess) {
                Intent result = new Intent();
                result.putExtra("RESULT_ADD_OR_EDIT_MAPPING_SET_SUCCESSFULLY", true);
                getActivity().setResult(Activity.RESULT_OK, result);
            }
            // Closes via back navigation rather than finish, so a fragment back stack is popped
            // first if there is one.
            getActivity().onBackPressed();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // Result of the add/edit mapping set screen
            case 1997:
                // A null intent and an absent extra both count as failure; resultCode is not
                // consulted.
                if (data == null || !data.getBooleanExtra("RESULT_ADD_OR_EDIT_MAPPING_SET_SUCCESSFULLY", false)) {
                    this.presenter.setDirty(false);
                    return;
                } else {
                    this.presenter.setDirty(true);
                    return;
                }
            default:
                super.onActivityResult(requestCode, resultCode, data);
                return;
        }
    }
}
