package com.solrerio;

public final class MembersInjectorImpl
  implements MembersInjector<CommuteTimePresenter>
{
  public static MembersInjector<CommuteTimePresenter> create()
  {
    return new MembersInjectorImpl();
  }

  @Override
  public void injectMembers(CommuteTimePresenter presenter)
  {
    // A null presenter throws; a non-null one only has attach() called.
    if (presenter != null)
    {
      presenter.attach();
      return;
    }
    throw new NullPointerException("Cannot inject members into a null reference");
  }
}
