/*
 * Robolectric tests for the contact search, notification settings, code words and stay-motivated
 * screens. setUp binds the watch services through WatchTestSupport, grants contact reading and
 * builds a plain launcher that start methods are called from. Each test builds its screen with
 * Robolectric and clicks its views. Where a screen fills its lists asynchronously, the test polls
 * with WatchTestSupport.waitUntil before asserting. Results are read from started intents, the
 * screens' adapters, ContactGroupManager and the code word provider.
 */
package com.portfolio.platform.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract;
import android.provider.Settings;
import android.view.inputmethod.EditorInfo;

import com.emporioarmani.connected.R;
import com.evlaria.frameworks.common.enums.Gesture;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.WatchTestSupport;
import com.portfolio.platform.model.ContactWrapper;
import com.portfolio.platform.data.NotificationType;
import com.portfolio.platform.view.LetterFastScroller;
import com.solrerio.AppDataProvider;
import com.solrerio.BaseContactSearchActivity;
import com.solrerio.CodeWordAdapter;
import com.solrerio.ContactGroupManager;
import com.solrerio.PhoneCallReceiverTest;
import com.solrerio.wearables.fsl.codeword.WordGroup;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * The contact search screen opens from its start intent with its layout, and closing it opens the
 * notification settings screen, which lists its contact and app sections; code words take a word
 * per group, and "Allow" on the stay-motivated screen asks for notification access.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationScreensTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /** A plain activity the screens are started from. */
    private Activity launcher;

    @Before
    public void setUp() {
        WatchTestSupport.bindServices(app);
        // Granted before any screen is built, so the contact search's reads of the contacts
        // provider are permitted when it sets up.
        shadowOf(app).grantPermissions("android.permission.READ_CONTACTS");
        launcher = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void contactSearchClosesIntoTheNotificationSettings() {
        BaseContactSearchActivity.start(launcher, false, Gesture.NONE);
        // The start method only queues an intent on the launcher; building the activity from that
        // intent hands its extras to the screen as the system would.
        Intent start = shadowOf(launcher).getNextStartedActivity();
        ContactSearchActivity search = Robolectric.buildActivity(ContactSearchActivity.class, start).setup().get();
        // Runs work the screen posted to the main looper during setup before its views are
        // checked.
        shadowOf(Looper.getMainLooper()).idle();

        assertNotNull(search.findViewById(R.id.contact_search_rv));
        assertTrue(search.findViewById(R.id.contact_letter_list_view) instanceof LetterFastScroller);

        search.findViewById(R.id.btn_close).performClick();
        Intent next = shadowOf(search).getNextStartedActivity();
        assertEquals(NotificationActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(search.isFinishing());

        final NotificationActivity settings = Robolectric.buildActivity(NotificationActivity.class, next).setup().get();
        // The settings list fills asynchronously, so at least two items are awaited, with a
        // timeout argument of 10, before the order is checked: CONTACT first and APP_FILTER
        // somewhere in the list.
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

    /** The phone's contacts as the contacts provider lists them: Ana only. */
    public static class OneContact extends PhoneCallReceiverTest.Contacts {
        /**
         * Every query gets a cursor with the caller's projection, or a single DATA1 column when
         * none is given; only a query on the contacts table gets the one row.
         */
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            // Ana has no number or e-mail: other tables answer with no rows.
            MatrixCursor cursor = new MatrixCursor(projection != null ? projection : new String[]{ContactsContract.Data.DATA1});
            if (uri.equals(ContactsContract.Contacts.CONTENT_URI)) {
                cursor.addRow(new Object[]{42, "ana", "0", "Ana", null, "Ana"});
            }
            return cursor;
        }
    }

    @Test
    public void contactSearchSavesNoContactAfterTheSelectionIsCleared() {
        // Registered under the contacts authority before the screen is built, so the search lists
        // exactly this one contact and the wait below for a size of 1 can end.
        Robolectric.setupContentProvider(OneContact.class, ContactsContract.AUTHORITY);
        BaseContactSearchActivity.start(launcher, false, Gesture.NONE);
        final ContactSearchActivity search = Robolectric.buildActivity(ContactSearchActivity.class, shadowOf(launcher).getNextStartedActivity()).setup().get();
        WatchTestSupport.waitUntil(new WatchTestSupport.Condition() {
            @Override
            public boolean met() {
                return search.adapter.getItems().size() == 1;
            }
        }, 10);
        // The group count before any selection, compared at the end: selecting, clearing and then
        // closing must leave it unchanged.
        int groups = ContactGroupManager.getInstance().getAllContactGroups(PortfolioApp.getInstance().getCurrentDeviceFamily()).size();

        // Ana is tapped, then the selection is cleared and the screen closed.
        BaseContactSearchActivity.addSelectionFromActivity(search, (ContactWrapper) search.adapter.getItems().get(0));
        // The clear must come before the close, since the group count is checked only after the
        // close.
        search.findViewById(R.id.contact_search_clear).performClick();
        search.findViewById(R.id.btn_close).performClick();

        assertEquals(groups, ContactGroupManager.getInstance().getAllContactGroups(PortfolioApp.getInstance().getCurrentDeviceFamily()).size());
    }

    @Test
    public void codeWordsListTwoGroupsEachTakingAWord() {
        final CodeWordsActivity words = Robolectric.buildActivity(CodeWordsActivity.class).setup().get();
        // Each pass adds one row and names it; the order of this array is the group order asserted
        // below.
        for (final String word : new String[]{"meeting", "lunch"}) {
            // rows is the count the adapter will have after the add, so the new row sits at rows -
            // 1; with 0 rows before, the first word goes to position 0 and the second to position
            // 1.
            final int rows = words.adapter.getItemCount() + 1;
            words.findViewById(R.id.btn_add).performClick();
            // The added row appears asynchronously; its view holder is awaited because the title
            // field being edited lives in that bound row view.
            WatchTestSupport.waitUntil(new WatchTestSupport.Condition() {
                @Override
                public boolean met() {
                    return words.recyclerView.findViewHolderForAdapterPosition(rows - 1) != null;
                }
            }, 10);
            CodeWordAdapter.CodeWordViewHolder row = (CodeWordAdapter.CodeWordViewHolder) words.recyclerView.findViewHolderForAdapterPosition(rows - 1);
            row.editItem.getTitleEditTextView().setText(word);
            // Firing IME_ACTION_DONE after setText acts like the keyboard's done key, as a user
            // would finish typing a word.
            row.editItem.getTitleEditTextView().onEditorAction(EditorInfo.IME_ACTION_DONE);
        }

        // Reads the groups from the code word provider, not the screen, so the check covers what
        // was stored: two groups, one word each, in entry order.
        List<WordGroup> groups = AppDataProvider.getInstance().getCodeWordProvider().getAllWordGroups();
        assertEquals(2, groups.size());
        assertEquals("meeting", groups.get(0).getWords().get(0).getValue());
        assertEquals("lunch", groups.get(1).getWords().get(0).getValue());
    }

    @Test
    public void allowOnStayMotivatedOpensTheListenerSettings() {
        StayMotivatedActivity motivated = Robolectric.buildActivity(StayMotivatedActivity.class).setup().get();
        motivated.findViewById(R.id.btAllow).performClick();
        // Runs the click debouncer's re-enable, which is shared by every bound button.
        shadowOf(Looper.getMainLooper()).idle();

        // Only the started intent's action is checked; the system settings screen itself is never
        // opened.
        assertEquals(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS, shadowOf(motivated).getNextStartedActivity().getAction());
    }
}
