package com.solrerio;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.ua.zenvenix.UaException;

import java.util.List;

/**
 * A Handler utility class that executes callbacks on the main thread.
 */
public class MainThreadHandler extends Handler {

    /**
     * Shared handler that every static deliver method posts to, so queued callbacks run on the
     * main looper in posting order.
     */
    public static final MainThreadHandler instance = new MainThreadHandler();

    public MainThreadHandler() {
        super(Looper.getMainLooper());
    }

    @Override
    public void handleMessage(Message msg) {
        // Any exception thrown by a callback is logged and swallowed, so one failing callback
        // cannot crash the main thread's message loop.
        try {
            CallbackTracer.start();
            // Each code fixes the callback type and the cast applied to arg; a sender that pairs a
            // code with the wrong callback or arg type fails here with a ClassCastException, which
            // is only logged. Code 7 has no case and, like any unknown code, is ignored.
            switch (msg.what) {
                case 0:
                    CallbackMessage taskResultMessage = (CallbackMessage) msg.obj;
                    ((FetchCallback) taskResultMessage.callback).onFetched((TaskResult2) taskResultMessage.arg, taskResultMessage.exception);
                    break;

                case 1:
                    CallbackMessage taskResultMessageList = (CallbackMessage) msg.obj;
                    ((CreateCallback) taskResultMessageList.callback).onCreated((TaskResult2) taskResultMessageList.arg, taskResultMessageList.exception);
                    break;

                case 2:
                    CallbackMessage stringCallbackMessage = (CallbackMessage) msg.obj;
                    ((SaveCallback) stringCallbackMessage.callback).onSaved((TaskResult2) stringCallbackMessage.arg, stringCallbackMessage.exception);
                    break;

                case 3:
                    CallbackMessage taskCallbackMessage = (CallbackMessage) msg.obj;
                    ((TaskFetchCallback) taskCallbackMessage.callback).onFetched((Task) taskCallbackMessage.arg, taskCallbackMessage.exception);
                    break;

                case 4:
                    CallbackMessage loginCallbackMessage = (CallbackMessage) msg.obj;
                    ((UaAuthManager.UaLoginCallback) loginCallbackMessage.callback).onLogin((UserProfile2) loginCallbackMessage.arg, loginCallbackMessage.exception);
                    break;

                case 5:
                    CallbackMessage logoutCallbackMessage = (CallbackMessage) msg.obj;
                    ((UaAuthManager.UaLogoutCallback) logoutCallbackMessage.callback).onLogout(logoutCallbackMessage.exception);
                    break;

                case 6:
                    CallbackMessage exceptionCallbackMessage = (CallbackMessage) msg.obj;
                    ((CompletionCallback) exceptionCallbackMessage.callback).onComplete(exceptionCallbackMessage.exception);
                    break;

                case 8:
                    CallbackMessage longCallbackMessage = (CallbackMessage) msg.obj;
                    ((ProgressCallback) longCallbackMessage.callback).onProgress(((Long) longCallbackMessage.arg).longValue());
                    break;

                case 9:
                    CallbackMessage taskResulCallbackMessage = (CallbackMessage) msg.obj;
                    ((ProgressCallback) taskResulCallbackMessage.callback).onComplete((TaskResult2) taskResulCallbackMessage.arg, taskResulCallbackMessage.exception);
                    break;
                case 10:
                    CallbackMessage taskResultCallbackMessage = (CallbackMessage) msg.obj;
                    ((ListCallback) taskResultCallbackMessage.callback).onResult((List) taskResultCallbackMessage.arg, taskResultCallbackMessage.exception);
                    break;

                default:
                    break;
            }
        } catch (Throwable t) {
            UaLog.error("Error handling callback.", t);
        }
    }

    /**
     * Immutable bundle of a callback, its argument and an optional exception, carried in
     * Message.obj.
     */
    public static class CallbackMessage {
        public final Object callback;
        public final Object arg;
        public final UaException exception;

        public CallbackMessage(Object callback, Object arg, UaException exception) {
            this.callback = callback;
            this.arg = arg;
            this.exception = exception;
        }
    }

    /**
     * Told when an SDK call without a result has finished; the exception is null on success.
     */
    public interface CompletionCallback {
        void onComplete(UaException exception);
    }

    public static void deliverResult(UserProfile2 userProfile, UaException exception, UaAuthManager.UaLoginCallback callback) {
        if (callback == null) {
            return;
        }
        // On the main thread the callback runs synchronously, before this method returns; from any
        // other thread it is queued under code 4 and runs later.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            callback.onLogin(userProfile, exception);
        } else {
            Message msg = instance.obtainMessage(4, new CallbackMessage(callback, userProfile, exception));
            instance.sendMessage(msg);
        }
    }

    /**
     * Same delivery rule as deliverResult, using code 5 with no argument.
     */
    public static void deliverError(UaException exception, UaAuthManager.UaLogoutCallback callback) {
        if (callback == null) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            callback.onLogout(exception);
        } else {
            Message msg = instance.obtainMessage(5, new CallbackMessage(callback, null, exception));
            instance.sendMessage(msg);
        }
    }
}
