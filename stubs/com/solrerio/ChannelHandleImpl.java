// Stand-in for Play Services' wearable channel implementation (wearable not served): the only
// ChannelHandle ChannelUtils accepts.
package com.solrerio;

/**
 * The implementation of a channel handle.
 */
public final class ChannelHandleImpl implements ChannelHandle {
}
