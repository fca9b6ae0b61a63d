/*
 * Both tests pick layouts by pairing each R.layout field with a file of the same name under the
 * app's own layout folder, which skips layouts that come from libraries. The second test passes
 * each inflated tree to collectFilling, which gathers offenders in one list so that a failure
 * names all of them.
 */
package com.emporioarmani.connected;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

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
 * inflate fails the test. On a phone screen, no view that sizes itself to its content may take
 * all the height it is offered and push the views after it out of sight.
 */
@RunWith(RobolectricTestRunner.class)
public class LayoutsTest {
    /**
     * A relative path, resolved from the directory the tests run in; from anywhere else no file
     * matches, and the first test fails with its no-layout message.
     */
    private static final File LAYOUTS = new File("src/main/res/layout");

    @Test
    public void everyAppLayoutInflates() throws Exception {
        // Wrapping the context in the app theme lets theme attributes in the XML resolve, so a
        // failure reflects the layout itself.
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        LayoutInflater inflater = LayoutInflater.from(context);
        List<String> inflated = new ArrayList<>();
        for (Field field : R.layout.class.getFields()) {
            File file = new File(LAYOUTS, field.getName() + ".xml");
            if (!file.isFile()) {
                continue;
            }
            try {
                // A FrameLayout parent with attachToRoot false builds layout params for the root
                // without attaching it.
                inflater.inflate(field.getInt(null), new FrameLayout(context), false);
            } catch (Throwable e) {
                fail("layout " + field.getName() + " does not inflate: " + e);
            }
            inflated.add(field.getName());
        }
        assertTrue("no app layout found under " + LAYOUTS.getAbsolutePath(), !inflated.isEmpty());
    }

    @Test
    public void noViewSizedToItsContentTakesAllTheRoomOffered() throws Exception {
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        LayoutInflater inflater = LayoutInflater.from(context);
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // 360 by 640 dp in pixels; at density 2 this is 720 by 1280.
        int width = Math.round(360 * metrics.density);
        int height = Math.round(640 * metrics.density);
        List<String> filling = new ArrayList<>();
        for (Field field : R.layout.class.getFields()) {
            if (!new File(LAYOUTS, field.getName() + ".xml").isFile()) {
                continue;
            }
            // There is no try here, so a layout that fails to inflate throws straight out of this
            // test.
            View root = inflater.inflate(field.getInt(null), new FrameLayout(context), false);
            collectFilling(field.getName(), root, width, height, filling);
        }
        assertTrue("views that take the whole screen: " + filling, filling.isEmpty());
    }

    /**
     * Views with no children of their own, sized wrap_content in a column, that measure as tall as
     * a phone screen: they take all the room left and push every later view out of sight.
     */
    private static void collectFilling(String layout, View view, int width, int height, List<String> filling) {
        // Only leaves are checked; a ViewGroup with no children counts as a leaf.
        if (view instanceof ViewGroup && ((ViewGroup) view).getChildCount() > 0) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectFilling(layout, group.getChildAt(i), width, height, filling);
            }
            return;
        }
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // The parent check comes first, so the root, which has no parent, returns before its
        // params are read.
        if (!(view.getParent() instanceof LinearLayout) || params.height != ViewGroup.LayoutParams.WRAP_CONTENT) {
            return;
        }
        // AT_MOST lets a wrap_content view report its natural size up to the bound; with a bound
        // of 1280, a view that measures 1280 is recorded.
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.AT_MOST));
        if (view.getMeasuredHeight() >= height) {
            // Entries read like layout/TextView#name, with nothing after # when the view has no
            // id.
            String id = view.getId() == View.NO_ID ? "" : view.getResources().getResourceEntryName(view.getId());
            filling.add(layout + "/" + view.getClass().getSimpleName() + "#" + id);
        }
    }
}
