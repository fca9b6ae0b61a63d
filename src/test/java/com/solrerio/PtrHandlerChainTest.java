/*
 * Checks two pieces of the pull-to-refresh frame working together. ElasticScroller is installed as
 * the frame's indicator and turns finger travel into a header offset, with a refresh line taken
 * from the header height. PtrHandlerChain passes each UI callback on to every handler it holds.
 * The scroller needs its header height and a press before any move, because the move is measured
 * from the press point.
 */
package com.solrerio;

import static org.junit.Assert.assertEquals;


import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrUIHandler;
import in.srain.cube.views.ptr.indicator.PtrIndicator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * Pull-to-refresh on the dashboard: the pull is damped by ElasticScroller and the refresh headers
 * hear of it through PtrHandlerChain.
 */
@RunWith(RobolectricTestRunner.class)
public class PtrHandlerChainTest {

    /**
     * Logs each callback by name in arrival order, and the position callback also logs the
     * indicator's offset. A test can then compare a handler's whole call history as one string.
     */
    static class Recorder implements PtrUIHandler {
        final List<String> calls = new ArrayList<>();

        @Override
        public void onUIReset(PtrFrameLayout frame) {
            calls.add("reset");
        }

        @Override
        public void onUIRefreshPrepare(PtrFrameLayout frame) {
            calls.add("prepare");
        }

        @Override
        public void onUIRefreshBegin(PtrFrameLayout frame) {
            calls.add("begin");
        }

        @Override
        public void onUIRefreshComplete(PtrFrameLayout frame) {
            calls.add("complete");
        }

        @Override
        public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator indicator) {
            calls.add("position " + indicator.getOffsetY());
        }
    }

    @Test
    public void pullIsDampedAndEveryHeaderIsToldOnce() {
        PtrFrameLayout frame = new PtrFrameLayout(RuntimeEnvironment.getApplication());
        ElasticScroller scroller = new ElasticScroller();
        frame.setPtrIndicator(scroller);
        // The header height must be set before getOffsetToRefresh is read, since the refresh line
        // is derived from it.
        scroller.setHeaderHeight(500);
        // The press sets the origin that the following move is measured against.
        scroller.onPressDown(0, 0);
        scroller.onMove(0, 100);

        Recorder first = new Recorder();
        Recorder second = new Recorder();
        PtrHandlerChain chain = PtrHandlerChain.newChain();
        PtrHandlerChain.addHandler(chain, first);
        PtrHandlerChain.addHandler(chain, second);
        // first is added a second time, yet its log holds exactly one entry per callback, so the
        // chain keeps a handler at most once.
        PtrHandlerChain.addHandler(chain, first);
        chain.onUIRefreshBegin(frame);
        // Only these two callbacks are fired, so reset, prepare and complete must not appear in
        // either log.
        chain.onUIPositionChange(frame, true, PtrFrameLayout.PTR_STATUS_PREPARE, scroller);

        // The refresh line is four fifths of the header, and a 100px pull moves the header 50px.
        assertEquals(400, scroller.getOffsetToRefresh());
        // Both handlers see begin before position, so the chain keeps call order and reaches every
        // distinct handler.
        assertEquals("[begin, position 50.0]", first.calls.toString());
        assertEquals("[begin, position 50.0]", second.calls.toString());
    }
}
