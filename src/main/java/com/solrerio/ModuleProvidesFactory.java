package com.solrerio;

public final class ModuleProvidesFactory implements Factory<AddFavoriteView> {
  public final FavoriteMappingPair module;

  public ModuleProvidesFactory(FavoriteMappingPair module) {
    this.module = module;
  }

  @Override
  public AddFavoriteView get() {
    // If module.getGroup() returns null, this throws with the message instead of providing null.
    return Preconditions3.checkNotNullWithMessage(
      module.getGroup(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AddFavoriteView> create(FavoriteMappingPair module) {
    return new ModuleProvidesFactory(module);
  }
}
