package com.solrerio;

import android.graphics.drawable.Drawable;

/**
 * Plain holder for one menu row. id, position and style default to -1 when a constructor does not
 * set them.
 */
public class MenuItemData {
    public boolean enabled;
    public Drawable icon;
    public int id = -1;
    public int position = -1;
    public boolean selected;
    public int style = -1;
    public String subtitle;
    public String summary;
    public String title;

    /**
     * This constructor leaves summary null, while the others set it to an empty string.
     */
    public MenuItemData(int id, String title, Drawable drawable, String subtitle, boolean selected) {
        this.title = title;
        this.icon = drawable;
        this.id = id;
        this.subtitle = subtitle;
        this.selected = selected;
    }

    /**
     * The only constructor that sets position and style.
     */
    public MenuItemData(int id, String title, Drawable drawable, String subtitle, boolean selected, int position, int style) {
        this.title = title;
        this.icon = drawable;
        this.id = id;
        this.summary = "";
        this.subtitle = subtitle;
        this.selected = selected;
        this.position = position;
        this.style = style;
    }

    public void onIconChanged(Drawable drawable) {
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public int getPosition() {
        return this.position;
    }

    public String getSummary() {
        return this.summary;
    }

    public Drawable getIcon() {
        return this.icon;
    }

    public int getStyle() {
        return this.style;
    }

    public String getTitle() {
        return this.title;
    }

    public String getSubtitle() {
        return this.subtitle;
    }

    public boolean isSelected() {
        return this.selected;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public void setIcon(Drawable drawable) {
        this.icon = drawable;
    }

    public int getId() {
        return this.id;
    }

    /**
     * Items built with this constructor always start selected. The enabled flag is never set by
     * any constructor, so it stays false.
     */
    public MenuItemData(int id, String title, Drawable drawable, String subtitle) {
        this.title = title;
        this.icon = drawable;
        this.id = id;
        this.summary = "";
        this.subtitle = subtitle;
        this.selected = true;
    }
}
