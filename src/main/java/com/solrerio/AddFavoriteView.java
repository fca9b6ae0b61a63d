/*
 * The presenter always follows showLoading with hideLoading, then with finishWithResult or
 * showCannotChangeDialog.
 */
package com.solrerio;

/**
 * View of the add-favorite screen, driven by AddFavoriteSlimPresenter.
 */
public interface AddFavoriteView {
    void setPresenter(AddFavoritePresenter presenter);

    void showLoading();

    void hideLoading();

    void finishWithResult();

    void showCannotChangeDialog();
}
