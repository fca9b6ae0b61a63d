package com.solrerio;

/**
 * Single-method callback that is handed a ResultEvent.
 */
public interface ResultListener3 {
    void onResult(ResultEvent result);
}
