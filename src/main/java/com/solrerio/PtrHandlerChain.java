package com.solrerio;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrUIHandler;
import in.srain.cube.views.ptr.indicator.PtrIndicator;

/**
 * Singly linked list of refresh UI handlers; each callback is forwarded to every handler in
 * insertion order.
 */
public class PtrHandlerChain implements PtrUIHandler {
    public PtrUIHandler handler;
    public PtrHandlerChain next;

    public final PtrUIHandler getHandler() {
        return handler;
    }

    public final boolean containsHandler(PtrUIHandler ptrHandler) {
        return handler != null && handler == ptrHandler;
    }


    public boolean hasHandler() {
        return null != handler;
    }


    public static PtrHandlerChain newChain() {
        return new PtrHandlerChain();
    }


    /**
     * Null arguments are ignored, and a handler already in the chain, matched by identity, is not
     * added twice.
     */
    public static void addHandler(PtrHandlerChain chain, PtrUIHandler handler) {

        // Invalid parameters return
        if (handler == null) return;
        if (null == chain) return;

        // Empty chain: keep the handler in the head
        if (null == chain.handler) {
            chain.handler = handler;
            return;
        }

        // Walk the chain; stop if the handler is already present, otherwise append it at the end
        while (!chain.containsHandler(handler)) {
            PtrHandlerChain next = chain.next;
            if (next == null) {
                PtrHandlerChain newChain = new PtrHandlerChain();
                newChain.handler = handler;
                chain.next = newChain;
                return;
            }
            chain = next;
        }

    }


    /**
     * Handler Callback
     */


    @Override
    public void onUIReset(PtrFrameLayout frame) {
        // Nothing to notify when the head has no handler
        if (!hasHandler()) {
            return;
        }

        PtrHandlerChain current = this;
        while (true) {
            PtrUIHandler ptrHandler = current.getHandler();
            if (null != ptrHandler) {
                ptrHandler.onUIReset(frame);
            }
            if ((current = current.next) == null) {
                break;
            }
        }
    }


    @Override
    public void onUIRefreshPrepare(PtrFrameLayout frame) {
        PtrHandlerChain current = this;
        while (true) {
            PtrUIHandler ptrHandler = current.getHandler();
            if (null != ptrHandler) {
                ptrHandler.onUIRefreshPrepare(frame);
            }
            if ((current = current.next) == null) {
                break;
            }
        }
    }

    @Override
    public void onUIRefreshComplete(PtrFrameLayout frame) {
        PtrHandlerChain current = this;
        while (true) {
            PtrUIHandler ptrHandler = current.getHandler();
            if (null != ptrHandler) {
                ptrHandler.onUIRefreshComplete(frame);
            }
            if ((current = current.next) == null) {
                break;
            }
        }
    }


    @Override
    public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator gestureState) {
        PtrHandlerChain current = this;
        while (true) {
            PtrUIHandler ptrHandler = current.getHandler();
            if (null != ptrHandler) {
                ptrHandler.onUIPositionChange(frame, isUnderTouch, status, gestureState);
            }
            if ((current = current.next) == null) {
                break;
            }
        }
    }


    @Override
    public void onUIRefreshBegin(PtrFrameLayout frame) {
        PtrHandlerChain current = this;
        while (true) {
            PtrUIHandler ptrHandler = current.getHandler();
            if (null != ptrHandler) {
                ptrHandler.onUIRefreshBegin(frame);
            }
            if ((current = current.next) == null) {
                break;
            }
        }
    }

}
