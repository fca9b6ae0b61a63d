package com.solrerio;

import android.content.Context;

/**
 * Hook for adding loaders to the registry and adjusting the Glide setup for a given context.
 */
public interface ComponentRegistrar2 {
  void registerLoaders(Context context, LoaderRegistry loaderRegistry);
  void applySetup(Context context, GlideBuilder builder);
}
