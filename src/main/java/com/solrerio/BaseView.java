/*
 * Generic view contract, typed by its presenter and linked to it through setPresenter.
 */
package com.solrerio;

/**
 * A screen's view, handed the presenter that drives it.
 */
public interface BaseView<T> {
    void setPresenter(T presenter);
}
