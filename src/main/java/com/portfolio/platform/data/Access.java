/*
 * Gson fills the private fields by name, so there are no setters; a key absent from the JSON
 * leaves its getter returning null.
 */
package com.portfolio.platform.data;

/**
 * One build type's set of third-party sign-in keys, read with Gson from the app's protected key
 * store.
 */
public class Access {
    private String fourth;
    private String fifth;
    private String sixth;

    public String getFourth() {
        return this.fourth;
    }

    public String getFifth() {
        return this.fifth;
    }

    public String getSixth() {
        return this.sixth;
    }
}
