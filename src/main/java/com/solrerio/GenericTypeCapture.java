package com.solrerio;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.TypeVariable;

/**
 * Type reference that additionally holds a type variable.
 */
public abstract class GenericTypeCapture<T>
    extends TypeToken<T>
{
    /**
     * Nothing in this class sets this field, so it is null until assigned from outside.
     */
    public TypeVariable<?> typeVariable;
}
