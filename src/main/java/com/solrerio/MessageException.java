package com.solrerio;

/**
 * Exception whose message is handed unchanged to BaseException's constructor.
 */
public class MessageException extends BaseException {
    public MessageException(String errorMessage, boolean shouldRetry) {
        super(errorMessage);
    }
}
