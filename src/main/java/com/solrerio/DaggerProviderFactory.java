package com.solrerio;

public final class DaggerProviderFactory implements Factory<GoalTrackingView> {
  public final GoalProvider provider;

  public DaggerProviderFactory(GoalProvider provider) {  
    this.provider = provider;
  }

  @Override
  public GoalTrackingView get() {  
    GoalTrackingView result = provider.provideGoalTrackingView();
    // A null result fails immediately with this message instead of reaching the code that asked
    // for the view.
    Preconditions3.checkNotNullWithMessage(result, "Cannot return null from a non-@Nullable @Provides method");
    return result;
  }

  public static Factory<GoalTrackingView> create(GoalProvider provider) {
    return new DaggerProviderFactory(provider);
  }
}
