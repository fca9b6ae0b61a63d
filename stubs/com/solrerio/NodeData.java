// Stand-in for Play Services' wearable Node interface (wearable not served): a device in the
// wearable network.
package com.solrerio;

/**
 * A device node: its id, display name, and whether it is directly connected.
 */
public interface NodeData {
    String getNodeId();

    String getName();

    boolean isNearby();
}
