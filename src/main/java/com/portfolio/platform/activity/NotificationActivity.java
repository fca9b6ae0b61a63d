package com.portfolio.platform.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.solrerio.NotificationSettingsBaseActivity;

import java.util.ArrayList;
import java.util.List;

public class NotificationActivity extends NotificationSettingsBaseActivity {
    public static void start(Context baseContext) {
        baseContext.startActivity(new Intent(baseContext, NotificationActivity.class));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public boolean isLollipopOrLater() {
        return false;
    }

    /**
     * Waits 500 ms so the list has laid out before scrollability is measured. It then adds a
     * placeholder when everything fits, or strips placeholders when the list scrolls.
     */
    @Override
    public void onDataLoaded() {
        super.onDataLoaded();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                final boolean scrollable = NotificationActivity.this.isScrollable();
                if (!scrollable) {
                    // Pad the list with a placeholder when everything already fits on screen
                    NotificationActivity.this.adapter.addItem(new PlaceholderItem());
                    NotificationActivity.this.adapter.notifyDataSetChanged();
                } else {
                    List<Object> items = NotificationActivity.this.adapter.getItems();
                    ArrayList arrayList = new ArrayList();
                    for (Object o : items) {
                        if (!(o instanceof PlaceholderItem)) {
                            arrayList.add(o);
                        }
                    }
                    NotificationActivity.this.adapter.clearItems();
                    NotificationActivity.this.adapter.addItems(arrayList);
                }
                // The layout manager is replaced so scrolling is switched off when all items
                // already fit.
                NotificationActivity.this.recyclerView.setLayoutManager(new LinearLayoutManager(NotificationActivity.this) {
                    @Override
                    public boolean canScrollVertically() {
                        return scrollable;
                    }
                });
            }
        }, 500);
    }

    /**
     * Not scrollable when the list is empty, or when both the first and last items are fully
     * visible.
     */
    public boolean isScrollable() {
        LinearLayoutManager manager = (LinearLayoutManager) this.recyclerView.getLayoutManager();
        int totalItems = this.adapter.getItemCount();
        if (totalItems == 0) {
            return false;
        }
        if (manager.findFirstCompletelyVisibleItemPosition() == 0 && manager.findLastCompletelyVisibleItemPosition() == totalItems - 1) {
            return false;
        }
        return true;
    }

    /**
     * Filler row type, recognized by instanceof when placeholders are removed.
     */
    public class PlaceholderItem {
        public PlaceholderItem() {
        }
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        super.onDrawerClosed(drawerView);
        this.closeButton.setImageResource(com.emporioarmani.connected.R.drawable.ea_close);
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        super.onDrawerOpened(drawerView);
        this.closeButton.setImageResource(com.emporioarmani.connected.R.drawable.ea_back);
    }
}
