package com.solrerio;

/**
 * Stand-in for the lifecycle the Glide copy's requests follow: listeners added to it hear its
 * start, stop and destroy (see ListenerManager).
 */
public interface RequestListener {
    void addListener(ActionListener listener);
}
