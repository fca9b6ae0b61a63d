package com.solrerio;

import android.content.Context;
import android.os.Bundle;

import java.lang.reflect.Method;

public class AppMeasurementBridge
  implements EventLogger
{
  public final Object target;
  public final Method logMethod;

  public AppMeasurementBridge(Object target, Method logMethod)
  {
    this.target = target;
    this.logMethod = logMethod;
  }

  /**
   * Loads the measurement class by name through the app's class loader, so there is no
   * compile-time dependency; any failure yields null.
   */
  public static Class loadAppMeasurementClass(Context context)
  {
    try
    {
      return context.getClassLoader().loadClass("com.google.android.gms.measurement.AppMeasurement");
    }
    catch (Exception e)
    {
      return null;
    }
  }

  /**
   * Returns null when the class, its instance or its logging method cannot be found, so callers
   * must handle a missing logger.
   */
  public static EventLogger create(Context context)
  {
    Class measurementClass = loadAppMeasurementClass(context);
    if (measurementClass == null)
      return null;
    Object instance = getInstance(context, measurementClass);
    if (instance == null)
      return null;
    Method method = findLogMethod(context, measurementClass);
    if (method == null)
      return null;
    return new AppMeasurementBridge(instance, method);
  }

  public static Object getInstance(Context context, Class measurementClass)
  {
    try
    {
      return measurementClass.getDeclaredMethod("getInstance", new Class[] { Context.class }).invoke(measurementClass, new Object[] { context });
    }
    catch (Exception e)
    {
      return null;
    }
  }

  @Override
  public void logEvent(String name, Bundle params)
  {
    // Events logged without an origin are tagged with origin "fab".
    logEvent("fab", name, params);
  }

  public static Method findLogMethod(Context context, Class measurementClass)
  {
    try
    {
      return measurementClass.getDeclaredMethod("logEventInternal", new Class[] { String.class, String.class, Bundle.class });
    }
    catch (Exception e)
    {
      return null;
    }
  }

  @Override
  public void logEvent(String origin, String name, Bundle params)
  {
    // Reflection failures are swallowed, so logging never throws to the caller.
    try
    {
      this.logMethod.invoke(this.target, new Object[] { origin, name, params });
    }
    catch (Exception e)
    {
    }
  }
}
