/*
 * Lists installed apps through an InstalledAppsAdapter that mixes header strings with app rows,
 * and lets the user toggle the app rows. onViewCreated builds the list and routes row clicks to
 * the presenter, which the fragment starts on resume and stops on pause. The presenter calls back
 * with the apps, the selected count and the loading state. Save hands the adapter's apps to the
 * presenter, and finish leaves the screen by going back.
 */
package com.solrerio;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.emporioarmani.connected.R;

import java.util.List;

/**
 * The app search screen: every installed app (calls and SMS first) with the ones whose
 * notifications reach the watch selected; save keeps the selection.
 */
public class NotificationSearchAppFragment extends BaseFragment2 implements SyncView, View.OnClickListener {
    public static final String TAG = NotificationSearchAppFragment.class.getSimpleName();

    /**
     * Set through setPresenter; onResume and onPause skip their calls while it is null.
     */
    public InstalledAppsContract presenter;
    public InstalledAppsAdapter adapter;
    public TextView selectedView;
    public View loadingView;

    public static NotificationSearchAppFragment newInstance() {
        return new NotificationSearchAppFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.notifications_search_app_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.left_button).setOnClickListener(this);
        view.findViewById(R.id.right_button).setOnClickListener(this);
        selectedView = view.findViewById(R.id.apps_selected_view);
        loadingView = view.findViewById(R.id.loading_view);
        adapter = new InstalledAppsAdapter(getContext());
        // Makes the rows clickable and routes each click to this listener with the adapter
        // position.
        adapter.clickable = true;
        adapter.listener = new InstalledAppsAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Header rows are strings; only app rows are toggled.
                Object item = adapter.items.get(position);
                if (item instanceof InstalledAppsAdapter.AppItem) {
                    // The presenter toggles the app, then every row is redrawn so the new state
                    // shows; the count changes only through updateSelectedCount.
                    presenter.onContactChecked((InstalledAppsAdapter.AppItem) item);
                    adapter.notifyDataSetChanged();
                }
            }
        };
        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (presenter != null) {
            presenter.start();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (presenter != null) {
            presenter.stop();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.left_button:
                getActivity().onBackPressed();
                break;
            case R.id.right_button:
                // Passes the adapter's apps list rather than its items, so header strings are
                // never sent; the presenter decides which apps count as selected.
                presenter.saveSelectedApps(adapter.apps);
                break;
        }
    }

    @Override
    public void setPresenter(InstalledAppsContract presenter) {
        this.presenter = presenter;
    }

    @Override
    public void finish() {
        // Leaving works like the back button, so the activity's back handling decides where the
        // user goes.
        getActivity().onBackPressed();
    }

    @Override
    public void showLoading() {
        loadingView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        loadingView.setVisibility(View.GONE);
    }

    @Override
    public void showContent() {
        // Has the same effect as hideLoading: showing the content only needs the loading view
        // gone.
        loadingView.setVisibility(View.GONE);
    }

    @Override
    public void updateSelectedCount(int selectedCount) {
        // The apps_selected string must hold one integer placeholder, which String.format fills
        // with the count.
        selectedView.setText(String.format(ResourceHelper.getString(getContext(), R.string.apps_selected), selectedCount));
    }

    @Override
    public void showApps(List<InstalledAppsAdapter.AppItem> apps) {
        adapter.setApps(apps);
        // A full redraw follows setApps so the new list shows.
        adapter.notifyDataSetChanged();
    }
}
