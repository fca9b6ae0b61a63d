/*
 * Gson maps the JSON objects named pie, oreo and lollipop to an Access each; a missing group gives
 * null from its getter.
 */
package com.portfolio.platform.data;

/**
 * The key sets of the protected key store, one per Android version group, read with Gson.
 */
public class AccessGroup {
    private Access pie;
    private Access oreo;
    private Access lollipop;

    public Access getPie() {
        return this.pie;
    }

    public Access getOreo() {
        return this.oreo;
    }

    public Access getLollipop() {
        return this.lollipop;
    }
}
