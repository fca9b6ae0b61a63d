package com.solrerio;

public final class EmptyStateLayer extends TransformingIterator {
    protected EmptyStateLayer() {
        super(null);
    }
}
