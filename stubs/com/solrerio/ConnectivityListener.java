package com.solrerio;

/**
 * Stand-in for the connectivity monitor type of the Glide copy: started and stopped with its
 * owner.
 */
public interface ConnectivityListener {
    void startMonitoring();

    void stopMonitoring();

    void onNetworkChanged();
}
