package com.solrerio;

/**
 * Presenter contract of the ringtone sync screen, which drives RingtoneSyncView.
 */
public interface RingtoneSyncPresenter extends BasePresenter {
}
