package com.solrerio;

/**
 * Looks up entries by numeric id or by name.
 */
public interface LookupProvider {
    LookupEntry findById(int id);

    LookupEntry findByName(String name);
}
