package com.solrerio;

/**
 * Converter that ignores the result and always yields null.
 */
public final class NullResultProvider implements PendingResultConverters.ResultConverter {
    @Override
    public final Object getResult(Result2 result2) {
        return null;
    }
}
