package com.solrerio;

import android.support.v7.view.menu.MenuBuilder;

import android.view.MenuItem;

/**
 * Callbacks for a menu item's action view expanding or collapsing. Each call passes both the menu
 * model and the platform menu item.
 */
public interface OnMenuItemActionListener {

  void onMenuItemActionExpanded(MenuBuilder item, MenuItem menuItem);

  void onMenuItemActionCollapsed(MenuBuilder item, MenuItem menuItem);
}
