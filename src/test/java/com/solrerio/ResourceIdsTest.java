/*
 * Compares the hand-kept id constants in ViewIds and LayoutIds with the generated R values, then
 * asks the loaded Resources to name each id. A stale literal therefore fails either as a mismatch
 * with R or as a wrong resource name.
 */
package com.solrerio;

import static org.junit.Assert.assertEquals;

import android.content.res.Resources;

import com.emporioarmani.connected.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The resource apk loads, and the literal ids of the holder classes name the generated resources. */
@RunWith(RobolectricTestRunner.class)
public class ResourceIdsTest {

    @Test
    public void literalIdsNameTheGeneratedResources() {
        Resources resources = RuntimeEnvironment.getApplication().getResources();
        assertEquals(R.id.action_bar_title, ViewIds.action_bar_title);
        assertEquals("com.emporioarmani.connected:id/action_bar_title",
                resources.getResourceName(ViewIds.action_bar_title));
        assertEquals(R.layout.abc_screen_simple, LayoutIds.abc_screen_simple);
        // getResourceEntryName gives only the entry part, without the package and type prefix that
        // getResourceName returns above.
        assertEquals("abc_screen_simple", resources.getResourceEntryName(LayoutIds.abc_screen_simple));
    }
}
