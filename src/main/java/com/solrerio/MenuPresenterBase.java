package com.solrerio;

import android.content.Context;
import android.support.v7.view.menu.MenuBuilder;
import android.support.v7.view.menu.MenuItemImpl;
import android.support.v7.view.menu.MenuPresenter;
import android.support.v7.view.menu.MenuView;
import android.support.v7.view.menu.SubMenuBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

public abstract class MenuPresenterBase implements MenuPresenter {
    public MenuPresenter.Callback callback;
    public Context context;
    public int itemLayoutId;
    public LayoutInflater inflater;
    public MenuBuilder menu;
    public MenuView menuView;
    public int menuId;
    public int menuLayoutId;
    public Context systemContext;

    public MenuPresenterBase(Context context, int menuLayoutId, int itemLayoutId) {
        this.systemContext = context;
        // This inflater is bound to the constructor's context until initForMenu replaces it
        // with one bound to the menu's context.
        this.inflater = LayoutInflater.from(context);
        this.menuLayoutId = menuLayoutId;
        this.itemLayoutId = itemLayoutId;
    }

    @Override
    public void initForMenu(Context context, MenuBuilder menuBuilder) {
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
        this.menu = menuBuilder;
    }

    /**
     * The view is created once, on the first call. Later calls return the same view whatever
     * viewGroup is passed. With attachToRoot false, the parent supplies only layout params.
     */
    public MenuView createMenuView(ViewGroup viewGroup) {
        if (this.menuView == null) {
            this.menuView = (MenuView) this.inflater.inflate(this.menuLayoutId, viewGroup, false);
            this.menuView.initialize(this.menu);
            updateMenuView(true);
        }
        return this.menuView;
    }

    public abstract void bindItemView(MenuItemImpl configurationHolder, MenuView.ItemView itemView);

    @Override
    public boolean collapseItemActionView(MenuBuilder menuBuilder, MenuItemImpl configurationHolder) {
        return false;
    }

    public MenuPresenter.Callback getCallback() {
        return this.callback;
    }

    @Override
    public int getId() {
        return this.menuId;
    }

    public View getItemView(MenuItemImpl configurationHolder, View view, ViewGroup viewGroup) {
        // An existing ItemView is rebound rather than inflated again. Any other view, including
        // null, gets a fresh one.
        MenuView.ItemView itemViewHolder = view instanceof MenuView.ItemView ? (MenuView.ItemView) view : createItemViewHolder(viewGroup);
        bindItemView(configurationHolder, itemViewHolder);
        return (View) itemViewHolder;
    }

    @Override
    public void onCloseMenu(MenuBuilder menuBuilder, boolean closing) {
        MenuPresenter.Callback callback = this.callback;
        if (callback != null) {
            callback.onCloseMenu(menuBuilder, closing);
        }
    }

    @Override
    public boolean expandItemActionView(MenuBuilder menuBuilder, MenuItemImpl configurationHolder) {
        return false;
    }

    @Override
    public boolean onSubMenuSelected(SubMenuBuilder subMenu) {
        MenuPresenter.Callback callback = this.callback;
        if (callback != null) {
            return callback.onOpenSubMenu(subMenu);
        }
        return false;
    }

    @Override
    public void setCallback(MenuPresenter.Callback callback) {
        this.callback = callback;
    }

    public void setId(int id) {
        this.menuId = id;
    }

    /**
     * index is the item's position among included children, not its position in the menu's item
     * list.
     */
    public abstract boolean shouldIncludeItem(int index, MenuItemImpl configurationHolder);

    @Override
    public void updateMenuView(boolean cleared) {
        MenuItemImpl itemData;
        ViewGroup viewGroup = (ViewGroup) this.menuView;
        if (viewGroup == null) {
            return;
        }
        MenuBuilder menuBuilder = this.menu;
        int i = 0;
        if (menuBuilder != null) {
            menuBuilder.flagActionItems();
            ArrayList<MenuItemImpl> items = this.menu.getVisibleItems();
            int size = items.size();
            int childIndex = 0;
            for (int itemIndex = 0; itemIndex < size; itemIndex++) {
                MenuItemImpl configurationHolder = items.get(itemIndex);
                if (shouldIncludeItem(childIndex, configurationHolder)) {
                    View childAt = viewGroup.getChildAt(childIndex);
                    if (childAt instanceof MenuView.ItemView) {
                        itemData = ((MenuView.ItemView) childAt).getItemData();
                    } else {
                        itemData = null;
                    }
                    View itemView = getItemView(configurationHolder, childAt, viewGroup);
                    // A reused view now showing a different item loses its pressed state, and its
                    // drawables skip straight to the current state instead of animating from the
                    // old item.
                    if (configurationHolder != itemData) {
                        itemView.setPressed(false);
                        itemView.jumpDrawablesToCurrentState();
                    }
                    if (itemView != childAt) {
                        addItemView(itemView, childIndex);
                    }
                    childIndex++;
                }
            }
            i = childIndex;
        }
        // Children beyond the last included item are surplus. When removeItemViewAt returns false
        // the child stays, so the index must advance or the loop would never end.
        while (i < viewGroup.getChildCount()) {
            if (!removeItemViewAt(viewGroup, i)) {
                i++;
            }
        }
    }

    public void addItemView(View view, int index) {
        ViewGroup viewGroup = (ViewGroup) view.getParent();
        // A view that still has a parent cannot be added to another ViewGroup; addView throws
        // IllegalStateException.
        if (viewGroup != null) {
            viewGroup.removeView(view);
        }
        ((ViewGroup) this.menuView).addView(view, index);
    }

    /**
     * Returns true when the child was removed. An override that keeps the child must return false.
     */
    public boolean removeItemViewAt(ViewGroup viewGroup, int index) {
        viewGroup.removeViewAt(index);
        return true;
    }

    public MenuView.ItemView createItemViewHolder(ViewGroup viewGroup) {
        return (MenuView.ItemView) this.inflater.inflate(this.itemLayoutId, viewGroup, false);
    }
}
