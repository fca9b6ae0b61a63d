package com.solrerio;

import android.widget.ListView;

/**
 * Minimal popup-list contract: show and dismiss it, query its visibility, and reach the backing
 * ListView.
 */
public interface ListPopupMenu {
    void dismiss();
    void show();
    boolean isShowing();
    ListView getListView();
}
