package com.solrerio;

import dagger.internal.MembersInjectors;

/**
 * Factory that builds a new InjectionTarget and injects its members on every get(). No instance is
 * shared between calls.
 */
public final class MembersInjectingProvider
  implements Factory<InjectionTarget>
{
  public final MembersInjector<InjectionTarget> membersInjector;
  
  public MembersInjectingProvider(MembersInjector<InjectionTarget> paramMembersInjector)
  {
    this.membersInjector = paramMembersInjector;
  }
  
  public static Factory<InjectionTarget> create(MembersInjector<InjectionTarget> paramMembersInjector)
  {
    return new MembersInjectingProvider(paramMembersInjector);
  }
  
  @Override
  public InjectionTarget get()
  {
    MembersInjector<InjectionTarget> localMembersInjector = this.membersInjector;
    InjectionTarget localInjectionTarget = new InjectionTarget();
    // Members are injected before the object is returned, so callers never receive an uninjected
    // instance.
    MembersInjectors.injectMembers(localMembersInjector, localInjectionTarget);
    return localInjectionTarget;
  }
}
