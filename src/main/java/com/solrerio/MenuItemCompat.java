package com.solrerio;

import android.support.v4.internal.view.SupportMenuItem;
import android.support.v4.view.ActionProvider;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.os.Build;
import android.util.Log;
import android.view.MenuItem;

/**
 * SupportMenuItem instances get each call directly. Any other MenuItem goes through IMPL, which is
 * chosen once by SDK level.
 */
public final class MenuItemCompat {
    public static MenuItemCompatImpl IMPL;

    /**
     * Every setter here is empty. Below API 26, these settings are dropped for a plain MenuItem.
     */
    public static class MenuItemCompatBase implements MenuItemCompatImpl {
        @Override
        public void setAlphabeticShortcut(MenuItem menuItem, char c, int i) {
        }

        @Override
        public void setContentDescription(MenuItem menuItem, CharSequence charSequence) {
        }

        @Override
        public void setIconTintList(MenuItem menuItem, ColorStateList colorStateList) {
        }

        @Override
        public void setIconTintMode(MenuItem menuItem, PorterDuff.Mode mode) {
        }

        @Override
        public void setNumericShortcut(MenuItem menuItem, char c, int i) {
        }

        @Override
        public void setTooltipText(MenuItem menuItem, CharSequence charSequence) {
        }
    }

    /**
     * Forwards to the framework MenuItem setters. These exist only from API 26, which is why this
     * class is picked only there.
     */
    public static class MenuItemCompatApi26 extends MenuItemCompatBase {
        @Override
        public void setAlphabeticShortcut(MenuItem menuItem, char c, int i) {
            menuItem.setAlphabeticShortcut(c, i);
        }

        @Override
        public void setContentDescription(MenuItem menuItem, CharSequence charSequence) {
            menuItem.setContentDescription(charSequence);
        }

        @Override
        public void setIconTintList(MenuItem menuItem, ColorStateList colorStateList) {
            menuItem.setIconTintList(colorStateList);
        }

        @Override
        public void setIconTintMode(MenuItem menuItem, PorterDuff.Mode mode) {
            menuItem.setIconTintMode(mode);
        }

        @Override
        public void setNumericShortcut(MenuItem menuItem, char c, int i) {
            menuItem.setNumericShortcut(c, i);
        }

        @Override
        public void setTooltipText(MenuItem menuItem, CharSequence charSequence) {
            menuItem.setTooltipText(charSequence);
        }
    }

    public interface MenuItemCompatImpl {
        void setAlphabeticShortcut(MenuItem menuItem, char c, int i);

        void setContentDescription(MenuItem menuItem, CharSequence charSequence);

        void setIconTintList(MenuItem menuItem, ColorStateList colorStateList);

        void setIconTintMode(MenuItem menuItem, PorterDuff.Mode mode);

        void setNumericShortcut(MenuItem menuItem, char c, int i);

        void setTooltipText(MenuItem menuItem, CharSequence charSequence);
    }

    static {
        // Runs once when the class loads. IMPL does not change afterwards.
        if (Build.VERSION.SDK_INT >= 26) {
            IMPL = new MenuItemCompatApi26();
        } else {
            IMPL = new MenuItemCompatBase();
        }
    }

    /**
     * This setter has no IMPL fallback. A plain MenuItem is returned unchanged, and only a warning
     * is logged.
     */
    public static MenuItem setActionProvider(MenuItem menuItem, ActionProvider actionProviderCompat) {
        if (menuItem instanceof SupportMenuItem) {
            return ((SupportMenuItem) menuItem).setSupportActionProvider(actionProviderCompat);
        }
        Log.w("MenuItemCompat", "setActionProvider: item does not implement SupportMenuItem; ignoring");
        return menuItem;
    }

    public static void setAlphabeticShortcut(MenuItem menuItem, char c, int i) {
        if (menuItem instanceof SupportMenuItem) {
            ((SupportMenuItem) menuItem).setAlphabeticShortcut(c, i);
        } else {
            IMPL.setAlphabeticShortcut(menuItem, c, i);
        }
    }

    public static void setContentDescription(MenuItem menuItem, CharSequence charSequence) {
        // SupportMenuItem takes the "Support"-named setter, not the framework one. setTooltipText
        // follows the same pattern.
        if (menuItem instanceof SupportMenuItem) {
            ((SupportMenuItem) menuItem).setContentDescription(charSequence);
        } else {
            IMPL.setContentDescription(menuItem, charSequence);
        }
    }

    public static void setIconTintList(MenuItem menuItem, ColorStateList colorStateList) {
        if (menuItem instanceof SupportMenuItem) {
            ((SupportMenuItem) menuItem).setIconTintList(colorStateList);
        } else {
            IMPL.setIconTintList(menuItem, colorStateList);
        }
    }

    public static void setIconTintMode(MenuItem menuItem, PorterDuff.Mode mode) {
        if (menuItem instanceof SupportMenuItem) {
            ((SupportMenuItem) menuItem).setIconTintMode(mode);
        } else {
            IMPL.setIconTintMode(menuItem, mode);
        }
    }

    public static void setNumericShortcut(MenuItem menuItem, char c, int i) {
        if (menuItem instanceof SupportMenuItem) {
            ((SupportMenuItem) menuItem).setNumericShortcut(c, i);
        } else {
            IMPL.setNumericShortcut(menuItem, c, i);
        }
    }

    public static void setTooltipText(MenuItem menuItem, CharSequence charSequence) {
        if (menuItem instanceof SupportMenuItem) {
            ((SupportMenuItem) menuItem).setTooltipText(charSequence);
        } else {
            IMPL.setTooltipText(menuItem, charSequence);
        }
    }
}
