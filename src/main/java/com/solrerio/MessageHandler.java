package com.solrerio;

import android.os.Looper;
import android.os.Message;

/**
 * Handler that forwards its messages to a dispatcher.
 */
public final class MessageHandler extends BaseHandler {
  /**
   * Dispatcher that will handle the messages.
   */
  public final MessageDispatcher owner;

  public MessageHandler(MessageDispatcher dispatcher, Looper looper) {
    super(looper);
    this.owner = dispatcher;
  }

  /**
   * Runs on the thread of the looper given to the constructor.
   */
  @Override
  public final void handleMessage(Message msg) {
    MessageDispatcher.dispatch(owner, msg);
  }
}
