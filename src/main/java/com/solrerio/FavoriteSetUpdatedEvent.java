package com.solrerio;

/**
 * Posted when the favorite mapping sets were changed, so screens showing whether a feature is on
 * the watch check again.
 */
public class FavoriteSetUpdatedEvent {
}
