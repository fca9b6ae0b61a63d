package com.solrerio;

public final class StringProviderFactory3
  implements Factory<String>
{
  public final ProviderModule2 moduleProvider;

  public StringProviderFactory3(ProviderModule2 module)
  {
    this.moduleProvider = module;
  }

  public static Factory<String> create(ProviderModule2 module)
  {
    return new StringProviderFactory3(module);
  }

  @Override
  public String get()
  {
    // A null from the module fails here instead of being injected.
    return Preconditions3.checkNotNull(this.moduleProvider.provideString(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
