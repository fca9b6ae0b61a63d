package com.portfolio.platform.data;

import java.io.Serializable;

/**
 * Holds the display and alert settings stored for one contact; it declares no serialVersionUID.
 */
public class ContactHistory implements Serializable {

    public String haptic;
    public String color;
    public String name;
    public String photoThumbUri;
    public String source;
    public String title;

    /**
     * @return the color
     */
    public String getColor() {
        return color;
    }

    /**
     * @return the haptic
     */
    public String getHaptic() {
        return haptic;
    }

    /**
     * @return the name
     */
    public String getName() {
        return name;
    }

    /**
     * @return the photoThumbUri
     */
    public String getPhotoThumbUri() {
        return photoThumbUri;
    }

    /**
     * @return the source
     */
    public String getSource() {
        return source;
    }

    /**
     * @return the title
     */
    public String getTitle() {
        return title;
    }

    /**
     * @param color the color to set
     */
    public void setColor(String color) {
        this.color = color;
    }

    /**
     * @param haptic the haptic to set
     */
    public void setHaptic(String haptic) {
        this.haptic = haptic;
    }

    /**
     * @param name the name to set
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * @param photoThumbUri the photoThumbUri to set
     */
    public void setPhotoThumbUri(String photoThumbUri) {
        this.photoThumbUri = photoThumbUri;
    }

    /**
     * @param source the source to set
     */
    public void setSource(String source) {
        this.source = source;
    }

    /**
     * @param title the title to set
     */
    public void setTitle(String title) {
        this.title = title;
    }
}
