package com.solrerio;

import android.os.Looper;
import android.os.Message;

/**
 * Delivers notifications to a listener on the given looper's thread; clearing the listener makes
 * later deliveries report it as missing.
 */
public final class ListenerHolder<L> {
    public final ListenerMessageHandler handler;
    public volatile L listener;
    public final ListenerKey<L> listenerKey;

    public final class ListenerMessageHandler extends SafeHandler {
        public ListenerMessageHandler(Looper looper) {
            super(looper);
        }

        @Override
        public final void handleMessage(Message message) {
            // Only message code 1 is ever posted by this holder; any other code fails the argument
            // check.
            boolean knownCode = true;
            if (message.what != 1) {
                knownCode = false;
            }
            Preconditions.checkArgument(knownCode);
            ListenerHolder.this.dispatch((Notifier) message.obj);
        }
    }

    public interface Notifier<L> {
        void onAvailable(L listener);

        void onMissing();
    }

    public static final class ListenerKey<L> {
        public final L listener;
        public final String tag;

        /**
         * The key matches by listener identity plus tag, not by listener equality.
         */
        public ListenerKey(L listener, String tag) {
            this.listener = listener;
            this.tag = tag;
        }

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof ListenerKey)) {
                return false;
            }
            ListenerKey listenerKey = (ListenerKey) other;
            return this.listener == listenerKey.listener && this.tag.equals(listenerKey.tag);
        }

        @Override
        public final int hashCode() {
            // Uses the identity hash so it agrees with the reference comparison in equals.
            return (System.identityHashCode(this.listener) * 31) + this.tag.hashCode();
        }
    }

    public ListenerHolder(Looper looper, L listener, String tag) {
        this.handler = new ListenerMessageHandler(looper);
        Preconditions.checkNotNull(listener, "Listener must not be null");
        this.listener = listener;
        // The tag must be non-empty because the key is built from it.
        Preconditions.checkNotEmpty(tag);
        this.listenerKey = new ListenerKey<>(listener, tag);
    }

    public final void post(Notifier<? super L> notifier) {
        Preconditions.checkNotNull(notifier, "Notifier must not be null");
        // Always posts asynchronously; the notifier runs later on the looper thread, never inline.
        this.handler.sendMessage(this.handler.obtainMessage(1, notifier));
    }

    public final ListenerKey<L> getListenerKey() {
        return this.listenerKey;
    }

    public final void dispatch(Notifier<? super L> notifier) {
        // Reads the volatile field once so a concurrent clear cannot null it between the check and
        // the call.
        L current = this.listener;
        if (current == null) {
            notifier.onMissing();
            return;
        }
        try {
            notifier.onAvailable(current);
        } catch (RuntimeException e) {
            notifier.onMissing();
            throw e;
        }
    }

    public final void clear() {
        this.listener = null;
    }
}
