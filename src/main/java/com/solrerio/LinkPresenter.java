package com.solrerio;

/**
 * Presenter that can be switched active or inactive through setActive.
 */
public interface LinkPresenter extends BasePresenter {
    void setActive(boolean active);
}
