package com.solrerio;

/**
 * Looks up entries by numeric id or by name.
 */
public interface LookupProvider {
    LookupEntry findById(int i);

    LookupEntry findByName(String str);
}
