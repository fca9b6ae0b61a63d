package com.emporioarmani.connected;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Inflates every layout of the app's own res/layout with the app theme; the first that doesn't
 * inflate fails the test.
 */
@RunWith(RobolectricTestRunner.class)
public class LayoutsTest {
    private static final File LAYOUTS = new File("src/main/res/layout");

    @Test
    public void everyAppLayoutInflates() throws Exception {
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        LayoutInflater inflater = LayoutInflater.from(context);
        List<String> inflated = new ArrayList<>();
        for (Field field : R.layout.class.getFields()) {
            File file = new File(LAYOUTS, field.getName() + ".xml");
            if (!file.isFile()) {
                continue;
            }
            try {
                inflater.inflate(field.getInt(null), new FrameLayout(context), false);
            } catch (Throwable e) {
                fail("layout " + field.getName() + " does not inflate: " + e);
            }
            inflated.add(field.getName());
        }
        assertTrue("no app layout found under " + LAYOUTS.getAbsolutePath(), !inflated.isEmpty());
    }
}
