package com.solrerio;

/**
 * SafeHandler built with a null argument.
 */
public final class DefaultBaseCommand extends SafeHandler {
    protected DefaultBaseCommand() {
        super(null);
    }
}
