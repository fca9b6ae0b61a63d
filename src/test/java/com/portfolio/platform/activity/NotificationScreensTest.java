package com.portfolio.platform.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.inputmethod.EditorInfo;

import com.emporioarmani.connected.R;
import com.evlaria.frameworks.common.enums.Gesture;
import com.portfolio.platform.WatchTestSupport;
import com.portfolio.platform.data.NotificationType;
import com.portfolio.platform.view.LetterFastScroller;
import com.solrerio.AppDataProvider;
import com.solrerio.BaseContactSearchActivity;
import com.solrerio.CodeWordAdapter;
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

    @Test
    public void codeWordsListTwoGroupsEachTakingAWord() {
        final CodeWordsActivity words = Robolectric.buildActivity(CodeWordsActivity.class).setup().get();
        for (final String word : new String[]{"meeting", "lunch"}) {
            final int rows = words.adapter.getItemCount() + 1;
            words.findViewById(R.id.btn_add).performClick();
            WatchTestSupport.waitUntil(new WatchTestSupport.Condition() {
                @Override
                public boolean met() {
                    return words.recyclerView.findViewHolderForAdapterPosition(rows - 1) != null;
                }
            }, 10);
            CodeWordAdapter.CodeWordViewHolder row = (CodeWordAdapter.CodeWordViewHolder) words.recyclerView.findViewHolderForAdapterPosition(rows - 1);
            row.editItem.getTitleEditTextView().setText(word);
            row.editItem.getTitleEditTextView().onEditorAction(EditorInfo.IME_ACTION_DONE);
        }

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

        assertEquals(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS, shadowOf(motivated).getNextStartedActivity().getAction());
    }
}
