package com.solrerio;

import com.ua.zenvenix.UaException;

/**
 * Called when a task fails, with the task and its UaException.
 */
public interface ErrorCallback<T extends TaskResult2> 
{
    public void onError ( T task, UaException exception );
}
