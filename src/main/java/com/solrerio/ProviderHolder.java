package com.solrerio;

/**
 * Gives access to a ServiceProvider.
 */
public interface ProviderHolder {
      ServiceProvider getProvider();
    }
