/*
 * Runs notification filters through the app's use cases, screens and notification listener with a
 * paired watch. chooseApp saves an enabled AppFilter for a package through the app's
 * UseCaseHandler. post hands a StatusBarNotification straight to the listener service. The tests
 * then read the watch's vibration count and hand angles from support.watch. setUp clears the
 * AppDataProvider instance before the support is built, and the NotificationRepository instance
 * after the listener is created. The colour test opens the colour editor with a filter in its
 * intent and checks that a picked colour survives pause, resume and recreation.
 */
package com.solrerio;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.Intent;
import android.os.Process;
import android.service.notification.StatusBarNotification;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.emporioarmani.connected.R;
import com.evlaria.frameworks.buttonservice.enums.MFDeviceFamily;
import com.evlaria.frameworks.buttonservice.utils.DeviceIdentityUtils;
import com.portfolio.platform.WatchTestSupport;
import com.portfolio.platform.activity.notifications.edit.color.NotificationsEditColorActivity;
import com.portfolio.platform.activity.notifications.edit.hour.NotificationsEditHourActivity;
import com.portfolio.platform.activity.notifications.main.NotificationsMainActivity;
import com.portfolio.platform.data.ColorOption;
import com.portfolio.platform.service.PortfolioNotificationListenerService;
import com.solrerio.wearables.fsl.appfilter.AppFilter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * Notification filters: an app chosen for notifications is listed, its hour is picked on the hour
 * screen, and a phone notification from that app reaches the stand-in watch (hands to the hour, a
 * vibration); one from another app, or while filters are switched off, does not.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationFilterTest {
    private static final String CHAT = "com.example.chat";
    private static final String OTHER = "com.example.other";

    private WatchTestSupport support;
    private UseCaseHandler handler;
    private PortfolioNotificationListenerService listener;

    @Before
    public void setUp() throws Exception {
        // A fresh process opens the stores anew; the JVM keeps the last test's ones.
        AppDataProvider.instance = null;
        support = new WatchTestSupport();
        support.signUp("notification-filter@example.com");
        support.pair();
        handler = support.app.getApplicationComponent().createUseCaseHandler();
        listener = Robolectric.buildService(PortfolioNotificationListenerService.class).create().get();
        NotificationRepository.sInstance = null;
    }

    @After
    public void tearDown() {
        support.stop();
    }

    /** Runs a use case through the app's handler and waits for its answer. */
    private <Q extends UseCase.RequestValues> void run(UseCase<Q, UseCase.ResponseValue, UseCase.ErrorValue> useCase, Q values) {
        // onSuccess sets done; onError throws instead, so a failing use case never sets done.
        final boolean[] done = {false};
        handler.execute(useCase, values, new UseCase.UseCaseCallback<UseCase.ResponseValue, UseCase.ErrorValue>() {
            @Override
            public void onSuccess(UseCase.ResponseValue response) {
                done[0] = true;
            }

            @Override
            public void onError(UseCase.ErrorValue error) {
                throw new AssertionError("use case failed");
            }
        });
        WatchTestSupport.waitUntil(new WatchTestSupport.Condition() {
            @Override
            public boolean met() {
                return done[0];
            }
        }, 10);
    }

    /** Saves an enabled filter for the app, as the app picker does. */
    private void chooseApp(String packageName) {
        AppFilter appFilter = new AppFilter();
        appFilter.setType(packageName);
        // The device family is stored by its enum ordinal.
        appFilter.setDeviceFamily(MFDeviceFamily.DEVICE_FAMILY_SAM_SLIM.ordinal());
        appFilter.setEnabled(true);
        run(new SaveAppFilterUseCase(), new SaveAppFilterUseCase.RequestValues(appFilter));
    }

    /** The phone posts a notification from the app; waits until the watch would have had it. */
    private void post(String packageName) {
        // Notification.Builder takes a channel id, here "chat"; the title and text are only
        // content for the notification.
        Notification notification = new Notification.Builder(support.app, "chat")
                .setContentTitle("Ana").setContentText("lunch?").build();
        // The notification is given to the listener directly, with id 1, this process's uid and
        // user, and a post time of now; the package name fills both package fields.
        listener.onNotificationPosted(new StatusBarNotification(packageName, packageName, 1, null,
                Process.myUid(), 0, notification, Process.myUserHandle(), null, System.currentTimeMillis()));
        // Nothing signals when the watch has been updated, so the helper waits a fixed while
        // instead.
        WatchTestSupport.waitAWhile();
    }

    @Test
    public void appChosenWithAnHourIsListedAndReachesTheWatchAndOtherAppsDoNot() {
        chooseApp(CHAT);
        Intent start = new Intent(support.app, NotificationsMainActivity.class).putExtra("EXTRA_DEVICE_ID", WatchTestSupport.SERIAL);
        final NotificationsMainActivity list = Robolectric.buildActivity(NotificationsMainActivity.class, start).setup().get();
        final RecyclerView rows = list.findViewById(R.id.recycler_view);
        WatchTestSupport.waitUntil(new WatchTestSupport.Condition() {
            @Override
            public boolean met() {
                // The wait needs the list to have exactly 4 rows and the row at position 3 to be
                // laid out; the test treats that row as the chosen app's.
                return rows.getAdapter().getItemCount() == 4 && rows.findViewHolderForAdapterPosition(3) != null;
            }
        }, 10);
        View row = rows.findViewHolderForAdapterPosition(3).itemView;
        assertTrue(row.isShown());
        row.performClick();
        // Clicking the row starts the hour editor; the intent it started is opened as that screen.
        final NotificationsEditHourActivity edit = WatchTestSupport.open(NotificationsEditHourActivity.class, shadowOf(list).getNextStartedActivity());
        // The hour the user picks on the clock.
        edit.presenter.setHour(3);
        // The right button saves the hour and closes the editor.
        edit.findViewById(R.id.right_button).performClick();
        WatchTestSupport.waitUntil(new WatchTestSupport.Condition() {
            @Override
            public boolean met() {
                return edit.isFinishing();
            }
        }, 10);

        // OTHER has no filter, so its notification must leave the count and all three hand angles
        // untouched.
        post(OTHER);
        assertEquals("no vibration for an app without a filter", 0, support.watch.vibrations);
        assertArrayEquals(new int[]{0, 0, 0}, support.watch.handDegrees);

        post(CHAT);
        assertEquals(1, support.watch.vibrations);
        // 3 o'clock on both hands.
        assertEquals(90, support.watch.handDegrees[0]);
        assertEquals(90, support.watch.handDegrees[1]);
    }

    @Test
    public void switchedOffFiltersLetNothingThrough() {
        chooseApp(CHAT);
        AppDataProvider data = AppDataProvider.getInstance();
        // Switching all notifications off with false goes through the app filter, contact and
        // code-word providers.
        run(new ToggleAllNotificationsUseCase(support.app, data.getAppFilterProvider(), data.getContactProvider(),
                data.getCodeWordProvider()), new ToggleAllNotificationsUseCase.RequestValues(false));

        // The chat filter saved above is still there, yet nothing reaches the watch once filters
        // are off.
        post(CHAT);
        assertEquals(0, support.watch.vibrations);
    }

    @Test
    public void aColourPickedInTheEditorIsStillCheckedWhenTheScreenComesBack() {
        // Registers the serial used in the intent under the RMM family before the editor reads it.
        DeviceIdentityUtils.setDeviceFamily("T0R0001", MFDeviceFamily.DEVICE_FAMILY_RMM);
        AppFilter appFilter = new AppFilter();
        appFilter.setType(CHAT);
        // The filter starts as BLUE, so a checked GREEN afterwards can only come from the click.
        appFilter.setColor(ColorOption.BLUE.name());
        Intent start = new Intent(support.app, NotificationsEditColorActivity.class)
                .putExtra("EXTRA_DEVICE_ID", "T0R0001").putExtra("EXTRA_BASE_MODEL", appFilter);
        ActivityController<NotificationsEditColorActivity> edit = Robolectric.buildActivity(NotificationsEditColorActivity.class, start).setup();
        RadioGroup colors = edit.get().findViewById(R.id.rg_colors);
        colors.findViewById(ColorOption.GREEN.getIdColor()).performClick();

        // A pause and resume keep the same views, so colors is still valid for both the view and
        // presenter checks.
        edit.pause().resume();
        assertTrue(((RadioButton) colors.findViewById(ColorOption.GREEN.getIdColor())).isChecked());
        assertEquals(ColorOption.GREEN, edit.get().presenter.getColorOption());

        edit.recreate();
        // recreate replaces the view tree, so the group is looked up again on the new activity.
        colors = edit.get().findViewById(R.id.rg_colors);
        assertTrue(((RadioButton) colors.findViewById(ColorOption.GREEN.getIdColor())).isChecked());
    }
}
