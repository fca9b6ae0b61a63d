package com.solrerio;

/**
 * Presenter contract that adds a token accessor pair to BasePresenter.
 */
public interface AddFavoritePresenter extends BasePresenter {

    void setToken(String token);

    String getToken();
}
