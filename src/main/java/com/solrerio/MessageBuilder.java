package com.solrerio;

/**
 * Builder contract for a MessageLite. mergeFrom returns a builder, so calls can chain.
 */
public interface MessageBuilder extends MessageLiteOrBuilder, Cloneable {
    MessageLite build();

    MessageLite buildPartial();

    MessageBuilder mergeFrom(MessageLite messageLite);
}
