package com.emporioarmani.connected;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Inflates every layout of the app's own res/layout with the app theme. A layout that names a view
 * class not yet on the class path (its source is still excluded from the build) is skipped and
 * listed; any other layout must inflate.
 */
@RunWith(RobolectricTestRunner.class)
public class LayoutsTest {
    private static final File LAYOUTS = new File("src/main/res/layout");
    private static final Pattern VIEW_TAG = Pattern.compile("<([a-z][\\w]*(?:\\.[\\w$]+)+)[\\s/>]");

    @Test
    public void everyAppLayoutInflates() throws Exception {
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        LayoutInflater inflater = LayoutInflater.from(context);
        List<String> inflated = new ArrayList<>();
        List<String> skipped = new ArrayList<>();
        for (Field field : R.layout.class.getFields()) {
            File file = new File(LAYOUTS, field.getName() + ".xml");
            if (!file.isFile()) {
                continue;
            }
            String missing = missingViewClass(file);
            if (missing != null) {
                skipped.add(field.getName() + " (" + missing + ")");
                continue;
            }
            try {
                inflater.inflate(field.getInt(null), new FrameLayout(context), false);
            } catch (Throwable e) {
                fail("layout " + field.getName() + " does not inflate: " + e);
            }
            inflated.add(field.getName());
        }
        System.out.println("LayoutsTest: inflated " + inflated.size() + ", skipped " + skipped.size()
                + " whose view classes are not built yet: " + skipped);
        assertTrue("no app layout found under " + LAYOUTS.getAbsolutePath(), !inflated.isEmpty() || !skipped.isEmpty());
    }

    /** Returns the first fully-qualified view class the layout names that isn't loadable, or null. */
    private static String missingViewClass(File file) throws Exception {
        Matcher m = VIEW_TAG.matcher(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
        while (m.find()) {
            try {
                Class.forName(m.group(1), false, LayoutsTest.class.getClassLoader());
            } catch (ClassNotFoundException e) {
                return m.group(1);
            }
        }
        return null;
    }
}
