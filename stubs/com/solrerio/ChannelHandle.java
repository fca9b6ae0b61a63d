// Stand-in for Play Services' wearable Channel (wearable not served): a channel between this
// device and a node; no caller here uses its calls.
package com.solrerio;

/**
 * An open channel to a node.
 */
public interface ChannelHandle {
}
