package com.solrerio;

import java.util.WeakHashMap;

public class WeakResultCache
  implements TaskHandler
{
  /**
   * Keys are held weakly, so an entry vanishes once its task is no longer referenced elsewhere.
   */
  public WeakHashMap<Task, TaskResult> cache = new WeakHashMap<>();

  @Override
  public long getTimeout(Task task)
  {
    return 0L;
  }

  @Override
  public <R extends Task> TaskResult<R> get(R task)
  {
    return (TaskResult)this.cache.get(task);
  }

  @Override
  public void save(TaskResult taskResult)
  {
    // A null result is ignored rather than stored.
    if (taskResult != null)
      this.cache.put(taskResult.getTask(), taskResult);
  }
}
