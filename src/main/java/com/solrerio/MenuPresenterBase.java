package com.solrerio;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

public abstract class MenuPresenterBase implements MenuPresenterInterface {
    public MenuPresenterInterface.Callback callback;
    public Context context;
    public int itemLayoutId;
    public LayoutInflater inflater;
    public MenuBuilder menu;
    public MenuViewInterface menuView;
    public int menuId;
    public int menuLayoutId;
    public Context systemContext;

    public MenuPresenterBase(Context context, int menuLayoutId, int itemLayoutId) {
        this.systemContext = context;
        // All menu and item inflation uses this inflater, which is bound to the constructor's
        // context. initialize does not replace it.
        this.inflater = LayoutInflater.from(context);
        this.menuLayoutId = menuLayoutId;
        this.itemLayoutId = itemLayoutId;
    }

    @Override
    public void initialize(Context context, MenuBuilder menuBuilder) {
        this.context = context;
        LayoutInflater.from(this.context);
        this.menu = menuBuilder;
    }

    /**
     * The view is created once, on the first call. Later calls return the same view whatever
     * viewGroup is passed. With attachToRoot false, the parent supplies only layout params.
     */
    public MenuViewInterface createMenuView(ViewGroup viewGroup) {
        if (this.menuView == null) {
            this.menuView = (MenuViewInterface) this.inflater.inflate(this.menuLayoutId, viewGroup, false);
            this.menuView.initialize(this.menu);
            updateChildren(true);
        }
        return this.menuView;
    }

    public abstract void bindItemView(ConfigurationHolder configurationHolder, MenuViewInterface.ItemView itemView);

    @Override
    public boolean collapseItemActionView(MenuBuilder menuBuilder, ConfigurationHolder configurationHolder) {
        return false;
    }

    public MenuPresenterInterface.Callback getCallback() {
        return this.callback;
    }

    @Override
    public int getId() {
        return this.menuId;
    }

    public View getItemView(ConfigurationHolder configurationHolder, View view, ViewGroup viewGroup) {
        // An existing ItemView is rebound rather than inflated again. Any other view, including
        // null, gets a fresh one.
        MenuViewInterface.ItemView itemViewHolder = view instanceof MenuViewInterface.ItemView ? (MenuViewInterface.ItemView) view : createItemViewHolder(viewGroup);
        bindItemView(configurationHolder, itemViewHolder);
        return (View) itemViewHolder;
    }

    @Override
    public void onCloseMenu(MenuBuilder menuBuilder, boolean closing) {
        MenuPresenterInterface.Callback callback = this.callback;
        if (callback != null) {
            callback.onCloseMenu(menuBuilder, closing);
        }
    }

    @Override
    public boolean onSelectItem(MenuBuilder menuBuilder, ConfigurationHolder configurationHolder) {
        return false;
    }

    @Override
    public boolean onSubMenuSelected(BaseFragment4 subMenu) {
        MenuPresenterInterface.Callback callback = this.callback;
        if (callback != null) {
            return callback.onOpenSubMenu(subMenu);
        }
        return false;
    }

    @Override
    public void setCallback(MenuPresenterInterface.Callback callback) {
        this.callback = callback;
    }

    public void setId(int id) {
        this.menuId = id;
    }

    /**
     * index is the item's position among included children, not its position in the menu's item
     * list.
     */
    public abstract boolean shouldIncludeItem(int index, ConfigurationHolder configurationHolder);

    @Override
    public void updateChildren(boolean cleared) {
        ConfigurationHolder itemData;
        ViewGroup viewGroup = (ViewGroup) this.menuView;
        if (viewGroup == null) {
            return;
        }
        MenuBuilder menuBuilder = this.menu;
        int i = 0;
        if (menuBuilder != null) {
            menuBuilder.b();
            ArrayList<ConfigurationHolder> items = this.menu.n();
            int size = items.size();
            int childIndex = 0;
            for (int itemIndex = 0; itemIndex < size; itemIndex++) {
                ConfigurationHolder configurationHolder = items.get(itemIndex);
                if (shouldIncludeItem(childIndex, configurationHolder)) {
                    View childAt = viewGroup.getChildAt(childIndex);
                    if (childAt instanceof MenuViewInterface.ItemView) {
                        itemData = ((MenuViewInterface.ItemView) childAt).getItemData();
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

    public MenuViewInterface.ItemView createItemViewHolder(ViewGroup viewGroup) {
        return (MenuViewInterface.ItemView) this.inflater.inflate(this.itemLayoutId, viewGroup, false);
    }
}
