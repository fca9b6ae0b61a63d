package com.portfolio.platform.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.emporioarmani.connected.R;
import com.evlaria.frameworks.common.enums.Gesture;
import com.portfolio.platform.WatchTestSupport;
import com.portfolio.platform.data.NotificationType;
import com.portfolio.platform.view.LetterFastScroller;
import com.solrerio.BaseContactSearchActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The contact search screen opens from its start intent with its layout, and closing it opens the
 * notification settings screen, which lists its contact and app sections.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationScreensTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /** A plain activity the screens are started from. */
    private Activity launcher;

    @Before
    public void setUp() {
        WatchTestSupport.bindServices(app);
        shadowOf(app).grantPermissions("android.permission.READ_CONTACTS");
        launcher = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void contactSearchClosesIntoTheNotificationSettings() {
        BaseContactSearchActivity.start(launcher, false, Gesture.NONE);
        Intent start = shadowOf(launcher).getNextStartedActivity();
        ContactSearchActivity search = Robolectric.buildActivity(ContactSearchActivity.class, start).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertNotNull(search.findViewById(R.id.contact_search_rv));
        assertTrue(search.findViewById(R.id.contact_letter_list_view) instanceof LetterFastScroller);

        search.findViewById(R.id.btn_close).performClick();
        Intent next = shadowOf(search).getNextStartedActivity();
        assertEquals(NotificationActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(search.isFinishing());

        final NotificationActivity settings = Robolectric.buildActivity(NotificationActivity.class, next).setup().get();
        WatchTestSupport.waitUntil(new WatchTestSupport.Condition() {
            @Override
            public boolean met() {
                return settings.adapter.getItemCount() >= 2;
            }
        }, 10);
        assertNotNull(settings.findViewById(R.id.recycler_view));
        assertEquals(NotificationType.CONTACT, settings.adapter.getItems().get(0));
        assertTrue(settings.adapter.getItems().contains(NotificationType.APP_FILTER));
    }
}
