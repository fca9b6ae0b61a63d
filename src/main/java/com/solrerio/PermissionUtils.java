/*
 * Static helpers around Android runtime permissions: checks over a set of permissions, thin
 * request wrappers for an activity or a support fragment, and a result dispatcher. A screen
 * requests permissions with a code. It then forwards the system's result, that code and itself as
 * receiver to onRequestPermissionsResult. That method sorts the permissions into granted and
 * denied and notifies PermissionCallback receivers. When nothing was denied, it also calls each
 * receiver's @OnPermissionGranted methods that carry the same code.
 */
package com.solrerio;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Runtime permission checks and requests, and the split of a request's result into the granted and
 * the denied permissions for the screens that asked.
 */
public final class PermissionUtils {
    /**
     * A private constructor means the class is used only through its static methods.
     */
    private PermissionUtils() {
    }

    /** Told which permissions of a request were granted and which denied. */
    public interface PermissionCallback {
        void onPermissionsGranted(int requestCode, List<String> perms);

        void onPermissionsDenied(int requestCode, List<String> perms);
    }

    /**
     * True when every one of the permissions is granted.
     */
    public static boolean hasPermissions(Context context, String... perms) {
        // Stops at the first missing permission. When no permissions are passed, the loop never
        // runs and the result is true.
        for (String perm : perms) {
            if (ContextCompat.checkSelfPermission(context, perm) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * True when any of the permissions is not granted.
     */
    public static boolean hasMissingPermissions(Context context, String... perms) {
        // With no permissions passed this is false, since hasPermissions returns true.
        return !hasPermissions(context, perms);
    }

    /**
     * The parameter order differs from the fragment overload: here the array comes before the
     * code, there the code comes before the varargs.
     */
    public static void requestPermissions(Activity activity, String[] perms, int requestCode) {
        ActivityCompat.requestPermissions(activity, perms, requestCode);
    }

    public static void requestPermissions(Fragment fragment, int requestCode, String... perms) {
        // The result comes back to this fragment's own onRequestPermissionsResult.
        fragment.requestPermissions(perms, requestCode);
    }

    /**
     * True when the permission is refused and the system will no longer ask (the user chose not to
     * be asked again).
     */
    public static boolean isPermanentlyDenied(Fragment fragment, String perm) {
        // Before the first request, shouldShowRequestPermissionRationale is also false, so a
        // permission that was never asked for counts as permanently denied too.
        return ContextCompat.checkSelfPermission(fragment.getContext(), perm) != PackageManager.PERMISSION_GRANTED
                && !fragment.shouldShowRequestPermissionRationale(perm);
    }

    /**
     * Returns true at the first permanently denied permission, and false for an empty list.
     */
    public static boolean isAnyPermanentlyDenied(Fragment fragment, List<String> perms) {
        for (String perm : perms) {
            if (isPermanentlyDenied(fragment, perm)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Tells each receiver that is a PermissionCallback the granted permissions, then the denied
     * ones; a list that is empty is not reported. When all are granted, the receivers' methods marked
     * with @OnPermissionGranted(requestCode) run.
     */
    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults, Object... receivers) {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        // grantResults must be at least as long as permissions, or the index throws. Example:
        // [CAMERA, SMS] with [GRANTED, DENIED] gives granted [CAMERA] and denied [SMS].
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                granted.add(permissions[i]);
            } else {
                denied.add(permissions[i]);
            }
        }
        // Receivers are handled in the order given. The same two list objects go to every
        // callback, so a callback that changes them affects the receivers after it.
        for (Object receiver : receivers) {
            if (receiver instanceof PermissionCallback) {
                PermissionCallback callback = (PermissionCallback) receiver;
                if (!granted.isEmpty()) {
                    callback.onPermissionsGranted(requestCode, granted);
                }
                if (!denied.isEmpty()) {
                    callback.onPermissionsDenied(requestCode, denied);
                }
            }
            // This test is checked per receiver but depends only on the two lists, so either every
            // receiver's annotated methods run or none do. An empty result runs none.
            if (denied.isEmpty() && !granted.isEmpty()) {
                runGrantedMethods(receiver, requestCode);
            }
        }
    }

    /**
     * Runs the receiver's methods marked @OnPermissionGranted with the request code.
     */
    private static void runGrantedMethods(Object receiver, int requestCode) {
        // Walks from the runtime class up through every superclass, so annotated methods declared
        // in parent classes run too. An override annotated in both classes runs twice, because
        // invoking the parent's Method dispatches to the override.
        for (Class<?> type = receiver.getClass(); type != null; type = type.getSuperclass()) {
            // getDeclaredMethods includes private methods, which is why setAccessible is needed.
            // The methods come back in no defined order.
            for (Method method : type.getDeclaredMethods()) {
                OnPermissionGranted annotation = method.getAnnotation(OnPermissionGranted.class);
                if (annotation != null && annotation.value() == requestCode) {
                    try {
                        method.setAccessible(true);
                        // Invoked with no arguments, so a marked method that declares parameters
                        // fails with IllegalArgumentException, which is not caught here.
                        method.invoke(receiver);
                    } catch (IllegalAccessException e) {
                        // Access failures are rethrown unchecked, which stops the dispatch at the
                        // first failing method.
                        throw new IllegalStateException(e);
                    } catch (InvocationTargetException e) {
                        // Wraps the annotated method's own exception in a RuntimeException. Later
                        // methods and receivers are not reached.
                        throw new RuntimeException(e.getCause());
                    }
                }
            }
        }
    }
}
