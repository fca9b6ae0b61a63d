package com.solrerio;

import android.view.MenuItem;

/**
 * Callbacks for a menu item's action view expanding or collapsing. Each call passes both the menu
 * model and the platform menu item.
 */
public interface OnMenuItemActionListener {

  void onMenuItemActionExpanded(MenuModel item, MenuItem menuItem);

  void onMenuItemActionCollapsed(MenuModel item, MenuItem menuItem);
}
