// Stand-in for the Play Services scheduler that PostRunnable and ProgressUpdateTask are handed
// (not served); neither calls a member of it.
package com.solrerio;

/**
 * The scheduler a task was posted from.
 */
public class TaskScheduler {
}
