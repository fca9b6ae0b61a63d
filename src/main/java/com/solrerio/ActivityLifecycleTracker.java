package com.solrerio;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * Forwards activity lifecycle events from the Application to ActivityListener objects. It needs
 * API 14 or later; on older versions registration always fails.
 */
public class ActivityLifecycleTracker
{
  public final Application application;
  public LifecycleCallbackRegistry callbacks;
  
  public ActivityLifecycleTracker(Context paramContext)
  {
    Application localApplication = (Application)paramContext.getApplicationContext();
    this.application = localApplication;
    // Below API 14, callbacks stays null. register() then returns false and unregister() does
    // nothing.
    if (Build.VERSION.SDK_INT >= 14) {
      this.callbacks = new LifecycleCallbackRegistry(localApplication);
    }
  }
  
  public boolean register(ActivityListener paramActivityListener)
  {
    LifecycleCallbackRegistry localLifecycleCallbackRegistry = this.callbacks;
    // Returns true only if a callback was actually registered.
    return (localLifecycleCallbackRegistry != null) && (LifecycleCallbackRegistry.registerListener(localLifecycleCallbackRegistry, paramActivityListener));
  }
  
  /**
   * Removes every callback registered through this tracker so far.
   */
  public void unregister()
  {
    LifecycleCallbackRegistry localLifecycleCallbackRegistry = this.callbacks;
    if (localLifecycleCallbackRegistry != null) {
      LifecycleCallbackRegistry.unregisterListener(localLifecycleCallbackRegistry);
    }
  }
  
  /**
   * Subclasses must handle created, resumed and started. The other events default to doing
   * nothing.
   */
  public static abstract class ActivityListener
  {
    public abstract void onCreated(Activity paramActivity, Bundle paramBundle);
    
    public void onDestroyed(Activity paramActivity) {}
    
    public void onPaused(Activity paramActivity) {}
    
    public abstract void onResumed(Activity paramActivity);
    
    public void onSaveInstanceState(Activity paramActivity, Bundle paramBundle) {}
    
    public abstract void onStarted(Activity paramActivity);
    
    public void onStopped(Activity paramActivity) {}
  }
  
  public static class LifecycleCallbackRegistry
  {
    public final Application application;
    /**
     * Keeps the wrappers so they can be unregistered later. Each register call adds a new wrapper,
     * so a listener registered twice receives every event twice.
     */
    public final Set<Application.ActivityLifecycleCallbacks> callbackSet = new HashSet();
    
    public LifecycleCallbackRegistry(Application paramApplication)
    {
      this.application = paramApplication;
    }
    
    public static boolean registerListener(ActivityLifecycleTracker.LifecycleCallbackRegistry paramRegistry, ActivityLifecycleTracker.ActivityListener paramActivityListener)
    {
      return paramRegistry.registerAll(paramActivityListener);
    }
    
    public static void unregisterListener(ActivityLifecycleTracker.LifecycleCallbackRegistry paramRegistry)
    {
      paramRegistry.unregisterAll();
    }
    
    @TargetApi(14)
    public final void unregisterAll()
    {
      Iterator<Application.ActivityLifecycleCallbacks> localIterator = this.callbackSet.iterator();
      while (localIterator.hasNext()) {
        this.application.unregisterActivityLifecycleCallbacks(localIterator.next());
      }
    }
    
    @TargetApi(14)
    public final boolean registerAll(final ActivityLifecycleTracker.ActivityListener paramActivityListener)
    {
      Application localApplication = this.application;
      // Without an application nothing can be registered, so the call reports failure.
      if (localApplication == null) {
        return false;
      }
      // Adapter that passes each framework callback straight to the listener with the same
      // arguments.
      Application.ActivityLifecycleCallbacks localCallbacks = new Application.ActivityLifecycleCallbacks()
      {
        @Override
        public void onActivityCreated(Activity paramAnonymousActivity, Bundle paramAnonymousBundle)
        {
          paramActivityListener.onCreated(paramAnonymousActivity, paramAnonymousBundle);
        }
        
        @Override
        public void onActivityDestroyed(Activity paramAnonymousActivity)
        {
          paramActivityListener.onDestroyed(paramAnonymousActivity);
        }
        
        @Override
        public void onActivityPaused(Activity paramAnonymousActivity)
        {
          paramActivityListener.onPaused(paramAnonymousActivity);
        }
        
        @Override
        public void onActivityResumed(Activity paramAnonymousActivity)
        {
          paramActivityListener.onResumed(paramAnonymousActivity);
        }
        
        @Override
        public void onActivitySaveInstanceState(Activity paramAnonymousActivity, Bundle paramAnonymousBundle)
        {
          paramActivityListener.onSaveInstanceState(paramAnonymousActivity, paramAnonymousBundle);
        }
        
        @Override
        public void onActivityStarted(Activity paramAnonymousActivity)
        {
          paramActivityListener.onStarted(paramAnonymousActivity);
        }
        
        @Override
        public void onActivityStopped(Activity paramAnonymousActivity)
        {
          paramActivityListener.onStopped(paramAnonymousActivity);
        }
      };
      localApplication.registerActivityLifecycleCallbacks(localCallbacks);
      // The wrapper is recorded only after registration, so the set holds only callbacks that were
      // actually registered.
      this.callbackSet.add(localCallbacks);
      return true;
    }
  }
}
