package com.solrerio;

public final class ChannelUtils extends ChannelClientBase {
    /**
     * Throws on null, and throws ClassCastException for any ChannelHandle that is not a
     * ChannelHandleImpl.
     */
    public static ChannelHandleImpl asChannel(ChannelHandle channel) {
        Preconditions.checkNotNull(channel, "channel must not be null");
        return (ChannelHandleImpl) channel;
    }

    public static ChannelHandleImpl wrapChannel(ChannelHandle channel) {
        return asChannel(channel);
    }
}
