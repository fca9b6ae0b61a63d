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
            boolean z = true;
            if (message.what != 1) {
                z = false;
            }
            Preconditions.checkArgument(z);
            ListenerHolder.this.dispatch((Notifier) message.obj);
        }
    }

    public interface Notifier<L> {
        void onAvailable(L l);

        void onMissing();
    }

    public static final class ListenerKey<L> {
        public final L listener;
        public final String tag;

        /**
         * The key matches by listener identity plus tag, not by listener equality.
         */
        public ListenerKey(L l, String str) {
            this.listener = l;
            this.tag = str;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof ListenerKey)) {
                return false;
            }
            ListenerKey listenerKey = (ListenerKey) obj;
            return this.listener == listenerKey.listener && this.tag.equals(listenerKey.tag);
        }

        @Override
        public final int hashCode() {
            // Uses the identity hash so it agrees with the reference comparison in equals.
            return (System.identityHashCode(this.listener) * 31) + this.tag.hashCode();
        }
    }

    public ListenerHolder(Looper looper, L l, String str) {
        this.handler = new ListenerMessageHandler(looper);
        Preconditions.checkNotNull(l, "Listener must not be null");
        this.listener = l;
        // The tag must be non-empty because the key is built from it.
        Preconditions.checkNotEmpty(str);
        this.listenerKey = new ListenerKey<>(l, str);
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
