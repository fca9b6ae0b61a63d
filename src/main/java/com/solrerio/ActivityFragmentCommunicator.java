/*
 * Two callbacks a hosted fragment makes to its host.
 */
package com.solrerio;

/**
 * What a hosted fragment tells its activity: that its job is done, or an action for the activity
 * to carry out (the codes are the host's).
 */
public interface ActivityFragmentCommunicator {
    void onCompleted();

    void onAction(int actionId);
}
