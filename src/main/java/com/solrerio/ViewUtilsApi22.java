package com.solrerio;

import android.annotation.SuppressLint;
import android.util.Log;
import android.view.View;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Calls View.setLeftTopRightBottom by reflection. The lookup happens once per process and is
 * cached in static fields.
 */
public class ViewUtilsApi22 extends ViewUtilsBase {
    public static Method setLeftTopRightBottomMethod;
    public static boolean methodLookupDone;

    @Override
    public void setLeftTopRightBottom(View view, int left, int top, int right, int bottom) {
        ensureMethodLoaded();
        Method method = setLeftTopRightBottomMethod;
        // If the lookup failed, the call does nothing. An IllegalAccessException also leaves the
        // view unchanged. An exception thrown inside the method is rethrown as a RuntimeException
        // that wraps its cause.
        if (method != null) {
            try {
                method.invoke(view, Integer.valueOf(left), Integer.valueOf(top), Integer.valueOf(right), Integer.valueOf(bottom));
            } catch (IllegalAccessException unused) {
            } catch (InvocationTargetException e) {
                throw new RuntimeException(e.getCause());
            }
        }
    }

    @SuppressLint({"PrivateApi"})
    public final void ensureMethodLoaded() {
        if (!methodLookupDone) {
            try {
                Method declaredMethod = View.class.getDeclaredMethod("setLeftTopRightBottom", Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE);
                setLeftTopRightBottomMethod = declaredMethod;
                declaredMethod.setAccessible(true);
            } catch (NoSuchMethodException e) {
                Log.i("ViewUtilsApi22", "Failed to retrieve setLeftTopRightBottom method", e);
            }
            // Set even after a failed lookup, so the lookup is never retried.
            methodLookupDone = true;
        }
    }
}
