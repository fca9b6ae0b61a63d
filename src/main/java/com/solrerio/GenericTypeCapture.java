package com.solrerio;

import java.lang.reflect.TypeVariable;

/**
 * Type reference that additionally holds a type variable.
 */
public abstract class GenericTypeCapture<T>
    extends TypeReference<T>
{
    /**
     * Nothing in this class sets this field, so it is null until assigned from outside.
     */
    public TypeVariable<?> typeVariable;
}
