package com.solrerio;

public final class ProvidedStringFactory implements Factory<String> {
  public final ProviderModule module;

  public ProvidedStringFactory(ProviderModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    String value = module.provideString();
    // A null from the module fails here instead of being handed to callers.
    Preconditions3.checkNotNull(value, "Cannot return null from a non-@Nullable @Provides method");
    return value;
  }

  public static Factory<String> create(ProviderModule module) {
    return new ProvidedStringFactory(module);
  }
}
