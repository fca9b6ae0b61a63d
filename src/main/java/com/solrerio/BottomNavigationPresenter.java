package com.solrerio;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.design.internal.BottomNavigationMenuView;
import android.support.v7.view.menu.MenuBuilder;
import android.support.v7.view.menu.MenuItemImpl;
import android.support.v7.view.menu.MenuPresenter;
import android.support.v7.view.menu.MenuView;
import android.support.v7.view.menu.SubMenuBuilder;
import android.view.MenuItem;
import android.view.ViewGroup;

/**
 * Presents a menu in a BottomNavigationMenuView. Most calls go straight to menuView, so
 * setMenuView must run before any of them.
 */
public class BottomNavigationPresenter implements MenuPresenter {
    public boolean updateSuspended = false;
    public BottomNavigationMenuView menuView;
    public MenuBuilder menu;
    public int id;

    public void setMenuView(BottomNavigationMenuView menuView) {
        this.menuView = menuView;
    }

    @Override
    public Parcelable onSaveInstanceState() {
        SavedState savedState = new SavedState();
        savedState.selectedItemId = this.menuView.getSelectedItemId();
        return savedState;
    }

    @Override
    public int getId() {
        return this.id;
    }

    @Override
    public void initForMenu(Context context, MenuBuilder menuBuilder) {
        this.menu = menuBuilder;
        this.menuView.initialize(this.menu);
    }

    @Override
    public MenuView getMenuView(ViewGroup root) {
        return this.menuView;
    }

    @Override
    public void setCallback(MenuPresenter.Callback callback) {
    }

    @Override
    public boolean onSubMenuSelected(SubMenuBuilder subMenu) {
        return false;
    }

    @Override
    public void onCloseMenu(MenuBuilder menuBuilder, boolean allMenusAreClosing) {
    }

    /**
     * While true, updateMenuView does nothing. This lets several menu changes go through without a
     * refresh after each one.
     */
    public void setUpdateSuspended(boolean updateSuspended) {
        this.updateSuspended = updateSuspended;
    }

    @Override
    public void updateMenuView(boolean cleared) {
        if (!this.updateSuspended) {
            // A true flag (the menu was cleared) rebuilds the item views; false only updates them.
            if (cleared) {
                this.menuView.buildMenuView();
            } else {
                this.menuView.updateMenuView();
            }
        }
    }

    public void setId(int id) {
        this.id = id;
    }

    @Override
    public boolean flagActionItems() {
        return false;
    }

    @Override
    public boolean expandItemActionView(MenuBuilder menuBuilder, MenuItemImpl item) {
        return false;
    }

    @Override
    public boolean collapseItemActionView(MenuBuilder menuBuilder, MenuItemImpl item) {
        return false;
    }

    @Override
    public void onRestoreInstanceState(Parcelable parcelable) {
        // Any other Parcelable is ignored, so the current selection stays as it is.
        if (parcelable instanceof SavedState) {
            // The view's own restore is package-private: checking the item selects it.
            MenuItem item = this.menu.findItem(((SavedState) parcelable).selectedItemId);
            if (item != null) {
                item.setChecked(true);
            }
        }
    }

    /**
     * Only the selected item id is saved. The write and the read must stay in the same order, one
     * int each.
     */
    public static class SavedState implements Parcelable {
        public static final Creator<SavedState> CREATOR = new Creator<SavedState>() {
            @Override
            public SavedState createFromParcel(Parcel parcel) {
                return new SavedState(parcel);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
        public int selectedItemId;

        @Override
        public int describeContents() {
            // Holds no file descriptors, so no content flags are set.
            return 0;
        }

        public SavedState() {
        }

        public SavedState(Parcel parcel) {
            this.selectedItemId = parcel.readInt();
        }

        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            parcel.writeInt(this.selectedItemId);
        }
    }
}
