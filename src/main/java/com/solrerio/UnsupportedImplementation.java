package com.solrerio;

/**
 * Every method throws NoSuchMethodError, so this adapter cannot be used.
 */
public final class UnsupportedImplementation implements TypeAdapter2
{
    @Override
    public final AdapterState getState()
    {
        throw new NoSuchMethodError();
    }

    @Override
    public final boolean isReady()
    {
        throw new NoSuchMethodError();
    }

    @Override
    public final int getCount()
    {
        throw new NoSuchMethodError();
    }
}
