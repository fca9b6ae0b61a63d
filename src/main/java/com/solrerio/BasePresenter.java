/*
 * Declares the two lifecycle calls, start then stop, that every screen presenter implements.
 */
package com.solrerio;

/**
 * A screen's presenter, started and stopped with its view.
 */
public interface BasePresenter {
    void start();

    void stop();
}
