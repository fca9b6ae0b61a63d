// Stand-in for Play Services' wearable ChannelClient (wearable not served): the base of
// ChannelUtils; no caller here uses its calls.
package com.solrerio;

/**
 * The client for channels to nodes.
 */
public abstract class ChannelClientBase {
}
