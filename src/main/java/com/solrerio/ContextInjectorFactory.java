package com.solrerio;

import android.content.Context;

import dagger.internal.MembersInjectors;

/**
 * Builds a new ContextInjector on every get() from the provided Context.
 */
public final class ContextInjectorFactory implements Factory<ContextInjector> {
  public final MembersInjector<ContextInjector> membersInjector;

  public final Provider<Context> contextProvider;

  public ContextInjectorFactory(
      MembersInjector<ContextInjector> membersInjector, Provider<Context> contextProvider) {
    this.membersInjector = membersInjector;
    this.contextProvider = contextProvider;
  }

  @Override
  public ContextInjector get() {
    // injectMembers returns the same instance after injecting its fields.
    return MembersInjectors.injectMembers(
        membersInjector, new ContextInjector(contextProvider.get()));
  }

  public static Factory<ContextInjector> create(
      MembersInjector<ContextInjector> membersInjector, Provider<Context> contextProvider) {
    return new ContextInjectorFactory(membersInjector, contextProvider);
  }
}
