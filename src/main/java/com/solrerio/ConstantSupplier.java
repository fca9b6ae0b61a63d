package com.solrerio;

/**
 * Mapper that ignores its provider and returns the same stored value each time.
 */
public final class ConstantSupplier implements ComponentFactory {
    public final Object value;

    public ConstantSupplier(Object value) {
        this.value = value;
    }

    public static ComponentFactory of(Object value) {
        return new ConstantSupplier(value);
    }

    @Override
    public final Object map(InstanceProvider instanceProvider) {
        Object value = this.value;
        // The value is passed through ValueChecker.check before it is returned.
        ValueChecker.check(value);
        return value;
    }
}
