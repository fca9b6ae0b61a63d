package com.solrerio;

import java.util.WeakHashMap;

public class WeakResultCache
  implements TaskHandler
{
  /**
   * Keys are held weakly, so an entry vanishes once its task is no longer referenced elsewhere.
   */
  public WeakHashMap<Task, TaskResult2> cache = new WeakHashMap<>();

  @Override
  public long getDuration(Task task)
  {
    return 0L;
  }

  @Override
  public <R extends Task> TaskResult2<R> prepare(R task)
  {
    return this.cache.get(task);
  }

  @Override
  public void release(TaskResult2 taskResult)
  {
    // A null result is ignored rather than stored.
    if (taskResult != null)
      this.cache.put(taskResult.getMetadata(), taskResult);
  }
}
