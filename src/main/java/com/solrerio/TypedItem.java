package com.solrerio;

/**
 * Empty type marker, bound to NotificationConfig subtypes.
 */
public interface TypedItem<T extends NotificationConfig>
{
}
