package com.solrerio;

public interface Verifiable {

    interface CompletionListener {
        void onComplete();
    }

    /**
     * Returns true while the condition holds. Each implementation defines the condition.
     */
    boolean isSatisfied();
}
