/*
 * Checks PermissionUtils.onRequestPermissionsResult. It splits the requested permissions into
 * granted and denied by their result codes and reports each list to the callback. It runs a method
 * marked @OnPermissionGranted only when every permission of a request with that code was granted.
 */
package com.solrerio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.pm.PackageManager;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PermissionUtilsTest {

    static class Screen implements PermissionUtils.PermissionCallback {
        final List<String> granted = new ArrayList<>();
        final List<String> denied = new ArrayList<>();
        int afterGrantedRuns;

        @Override
        public void onPermissionsGranted(int requestCode, List<String> perms) {
            granted.addAll(perms);
        }

        @Override
        public void onPermissionsDenied(int requestCode, List<String> perms) {
            denied.addAll(perms);
        }

        /**
         * Marked for request code 2, so results for any other code must not run it.
         */
        @OnPermissionGranted(2)
        void continueAfterGrant() {
            afterGrantedRuns++;
        }
    }

    private static final String[] PERMS = {"android.permission.READ_SMS", "android.permission.RECEIVE_SMS"};

    @Test
    public void allGrantedRunsTheMarkedMethodOfThatRequestOnly() {
        Screen screen = new Screen();
        int[] results = {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED};

        PermissionUtils.onRequestPermissionsResult(2, PERMS, results, screen);
        // The same grants under code 1 match no marked method, so the count stays at 1.
        PermissionUtils.onRequestPermissionsResult(1, PERMS, results, screen);

        assertEquals(1, screen.afterGrantedRuns);
        assertTrue(screen.denied.isEmpty());
    }

    @Test
    public void partlyDeniedSplitsTheListsAndRunsNothing() {
        Screen screen = new Screen();

        PermissionUtils.onRequestPermissionsResult(2, PERMS,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED}, screen);

        // Each permission is paired with the result at the same index, which is how the two lists
        // are formed.
        assertEquals(Arrays.asList("android.permission.READ_SMS"), screen.granted);
        assertEquals(Arrays.asList("android.permission.RECEIVE_SMS"), screen.denied);
        assertEquals(0, screen.afterGrantedRuns);
    }
}
