package com.solrerio;

import dagger.internal.MembersInjectors;

public final class MembersInjectingFactory
  implements Factory<MembersInjectedTarget>
{
  public final MembersInjector<MembersInjectedTarget> membersInjector;
  public final Provider<Dependency> dependencyProvider;

  public MembersInjectingFactory(MembersInjector<MembersInjectedTarget> membersInjector, Provider<Dependency> dependencyProvider)
  {
    this.membersInjector = membersInjector;
    this.dependencyProvider = dependencyProvider;
  }

  public static Factory<MembersInjectedTarget> create(MembersInjector<MembersInjectedTarget> membersInjector, Provider<Dependency> dependencyProvider)
  {
    return new MembersInjectingFactory(membersInjector, dependencyProvider);
  }

  @Override
  public MembersInjectedTarget get()
  {
    // The constructor receives the dependency, so it must exist before member injection runs;
    // fields injected afterwards can rely on it.
    MembersInjectedTarget target = new MembersInjectedTarget(this.dependencyProvider.get());
    MembersInjectors.injectMembers(this.membersInjector, target);
    return target;
  }
}
