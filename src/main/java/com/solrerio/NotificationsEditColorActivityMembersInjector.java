package com.solrerio;

import com.portfolio.platform.activity.notifications.edit.color.NotificationsEditColorActivity;

/**
 * Injects the presenter into the colour-editing activity.
 */
public final class NotificationsEditColorActivityMembersInjector
  implements MembersInjector<NotificationsEditColorActivity>
{
  public final Provider<NotificationSettingsPresenter2> presenterProvider;

  public NotificationsEditColorActivityMembersInjector(Provider<NotificationSettingsPresenter2> presenterProvider)
  {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<NotificationsEditColorActivity> create(Provider<NotificationSettingsPresenter2> presenterProvider)
  {
    return new NotificationsEditColorActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(NotificationsEditColorActivity activity)
  {
    // A null activity fails immediately instead of on the field assignment.
    if (activity == null)
      throw new NullPointerException("Cannot inject members into a null reference");
    activity.presenter = this.presenterProvider.get();
  }
}
