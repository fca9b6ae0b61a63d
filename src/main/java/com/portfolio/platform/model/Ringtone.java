/*
 * Immutable pair of a title and a uri string, both fixed at construction; the constructor does not
 * check either for null.
 */
package com.portfolio.platform.model;

/**
 * A ringtone the phone offers, by its title and the content uri it plays from.
 */
public class Ringtone {
    private final String name;
    private final String uri;

    public Ringtone(String name, String uri) {
        this.name = name;
        this.uri = uri;
    }

    public String getName() {
        return this.name;
    }

    public String getUri() {
        return this.uri;
    }
}
