package com.solrerio;

public final class ModuleStringFactory implements Factory<String> {
    public final StringModule module;

    public ModuleStringFactory(StringModule module) {
        this.module = module;
    }

    public static Factory<String> create(StringModule module) {
        return new ModuleStringFactory(module);
    }

    /**
     * Fails fast if the module returns null, because the provided value is not marked nullable.
     */
    @Override
    public String get() {
        String value = this.module.provideString();
        Preconditions3.checkNotNull(value, "Cannot return null from a non-@Nullable @Provides method");
        return value;
    }
}
