package com.solrerio;

/**
 * Presenter contract of the add-favorite screen: BasePresenter plus a token accessor pair, adding
 * a favorite and the device serial.
 */
public interface AddFavoritePresenter extends BasePresenter {

    void setToken(String token);

    String getToken();

    void addFavorite(String name);

    String getDeviceSerial();
}
