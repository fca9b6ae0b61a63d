package com.solrerio;

/**
 * Stand-in for a model object: made empty (and member-injected) by ModelInjectorFactory, loaded
 * by ModelLoaderImpl under its identifier.
 */
public class Model {
    public Object identifier;

    public Object getIdentifier() {
        return identifier;
    }
}
