/*
 * Robolectric tests for the link-slim screens against a watch that WatchTestSupport signs up and
 * pairs. setUp adds a view-less host Fragment to a launcher activity, so that start methods taking
 * a fragment record their intents on the launcher. Each test calls a screen's static start method,
 * takes the next started intent and opens it with WatchTestSupport.open. Work that finishes later,
 * such as loading sets, saving favourites and writing mappings to the watch, is awaited with
 * waitUntil before the store and support.watch are checked. tearDown stops the support after every
 * test.
 */
package com.portfolio.platform.activity.linkslim;

import static com.portfolio.platform.WatchTestSupport.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;

import com.emporioarmani.connected.R;
import com.evlaria.frameworks.buttonservice.enums.MFDeviceFamily;
import com.evlaria.frameworks.buttonservice.model.Alarm;
import com.evlaria.frameworks.buttonservice.model.Mapping;
import com.evlaria.frameworks.common.enums.Gesture;
import com.portfolio.platform.WatchTestSupport;
import com.portfolio.platform.activity.link.select.LinkSelectActivity;
import com.portfolio.platform.activity.linkslim.add.AddFavoriteSlimActivity;
import com.portfolio.platform.activity.linkslim.edit.LinkSlimEditFavoriteSetupActivity;
import com.portfolio.platform.activity.linkslim.main.LinkSlimMainActivity;
import com.portfolio.platform.activity.linkslim.onboarding.LinkSlimOnboardingActivity;
import com.portfolio.platform.activity.linkslim.select.SelectFeatureSlimActivity;
import com.portfolio.platform.fragment.linkslim.LinkSlimOnboardingViewpagerFragment;
import com.portfolio.platform.model.link.FavoriteMappingSet;
import com.portfolio.platform.model.link.FeatureLink;
import com.portfolio.platform.ui.linkslim.main.LinkSlimEditFavoriteSetupFragment;
import com.solrerio.AppDataProvider;
import com.solrerio.LinkSlimSelectFeatureFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * The link-slim screens open from their start intents with their layouts and injected presenters,
 * the main screen's buttons open the select, edit and add-favorite screens, and the add-favorite
 * screen saves a set as a favorite and makes it the watch's active set.
 */
@RunWith(RobolectricTestRunner.class)
public class LinkSlimScreensTest {
    private WatchTestSupport support;
    private FragmentActivity launcher;
    private Fragment host;

    @Before
    public void setUp() throws Exception {
        support = new WatchTestSupport();
        support.signUp("linkslim@example.com");
        support.pair();
        launcher = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // start methods that take a fragment and a request code launch through this host, so
        // shadowOf(launcher) still sees their intents.
        host = new Fragment();
        launcher.getSupportFragmentManager().beginTransaction().add(host, "host").commitNow();
    }

    @After
    public void tearDown() {
        // Ends what setUp started with the support object, so each test gets its own.
        support.stop();
    }

    /** An unsaved active set for the watch with one button mapped to the given action. */
    private FavoriteMappingSet unsavedSet(int action) {
        // The first button press is mapped to the given action and tied to the paired watch by its
        // serial.
        Mapping mapping = new Mapping(Gesture.SAM_BT1_PRESSED, action);
        mapping.setDeviceId(WatchTestSupport.SERIAL);
        List<Mapping> mappings = new ArrayList<>();
        mappings.add(mapping);
        FavoriteMappingSet set = new FavoriteMappingSet();
        set.setId(UUID.randomUUID().toString());
        set.setObjectId("");
        // An active USER_NOT_SAVED set is the watch's current unsaved set, which the main, select
        // and add-favorite screens start from.
        set.setType(FavoriteMappingSet.MappingSetType.USER_NOT_SAVED);
        set.setDeviceFamily(MFDeviceFamily.DEVICE_FAMILY_SAM_SLIM);
        set.setMappingList(mappings);
        set.setActive(true);
        // The set is stored before any screen opens, so the screen loads it.
        AppDataProvider.getInstance().getDeviceProvider().addOrUpdateMappingSet(set);
        return set;
    }

    private AddFavoriteSlimActivity openAddFavorite(FavoriteMappingSet set) {
        AddFavoriteSlimActivity.start(host, set, WatchTestSupport.SERIAL, false, 1996);
        // start recorded the intent through host, so it is read from the launcher.
        return open(AddFavoriteSlimActivity.class, shadowOf(launcher).getNextStartedActivity());
    }

    @Test
    public void onboardingOpensAndHandsOnTheActiveWatch() {
        LinkSlimOnboardingActivity activity = open(LinkSlimOnboardingActivity.class, new Intent(launcher, LinkSlimOnboardingActivity.class));

        assertNotNull(activity.presenter);
        assertNotNull(activity.findViewById(R.id.viewpager));
        LinkSlimOnboardingViewpagerFragment fragment = (LinkSlimOnboardingViewpagerFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(LinkSlimOnboardingViewpagerFragment.TAG);
        // The onboarding pager receives the paired watch's serial as its device address.
        assertEquals(WatchTestSupport.SERIAL, fragment.deviceAddress);
    }

    @Test
    public void mainScreenOpensWithItsFavoritesPresenter() {
        LinkSlimMainActivity.start(launcher, WatchTestSupport.SERIAL);
        LinkSlimMainActivity activity = open(LinkSlimMainActivity.class, shadowOf(launcher).getNextStartedActivity());

        assertNotNull(activity.presenter);
        assertEquals(WatchTestSupport.SERIAL, activity.presenter.deviceSerial);
        assertNotNull(activity.findViewById(R.id.rv_saved));
    }

    /** Outside the dashboard, as the drawer's LINK row opens it. */
    @Test
    public void mainScreenButtonsOpenTheirScreensInTheMainActivity() {
        unsavedSet(FeatureLink.ALARM.getLinkAction());
        LinkSlimMainActivity.start(launcher, WatchTestSupport.SERIAL);
        final LinkSlimMainActivity activity = open(LinkSlimMainActivity.class, shadowOf(launcher).getNextStartedActivity());
        final View top = activity.findViewById(R.id.btn_top_button);
        // Waits until the top button has a tag before clicking it. The select intent is then
        // expected to carry the button's mapping.
        WatchTestSupport.waitUntil(new WatchTestSupport.Condition() {
            @Override
            public boolean met() {
                return top.getTag() != null;
            }
        }, 10);

        top.performClick();
        // Each click starts one activity, read back in order from this activity's shadow.
        Intent select = shadowOf(activity).getNextStartedActivity();
        assertEquals(LinkSelectActivity.class.getName(), select.getComponent().getClassName());
        assertEquals(Gesture.SAM_BT1_PRESSED, ((Mapping) select.getParcelableExtra("EXTRA_MAPPING")).getGesture());
        activity.findViewById(R.id.tv_edit_favorite).performClick();
        assertEquals(LinkSlimEditFavoriteSetupActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.tv_save_to_favorites).performClick();
        assertEquals(AddFavoriteSlimActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void editFavoriteSetupOpensForTheWatch() {
        LinkSlimEditFavoriteSetupActivity.start(host, WatchTestSupport.SERIAL, 1997);
        LinkSlimEditFavoriteSetupActivity activity = open(LinkSlimEditFavoriteSetupActivity.class, shadowOf(launcher).getNextStartedActivity());

        assertNotNull(activity.presenter);
        assertEquals(WatchTestSupport.SERIAL, activity.presenter.getDeviceSerial());
        assertNotNull(activity.findViewById(R.id.done_button));
    }

    @Test
    public void selectFeatureOpensForTheButtonMapping() {
        SelectFeatureSlimActivity.start(launcher, new Mapping(Gesture.SAM_BT1_PRESSED, FeatureLink.ACTIVITY.getLinkAction()), WatchTestSupport.SERIAL);
        SelectFeatureSlimActivity activity = open(SelectFeatureSlimActivity.class, shadowOf(launcher).getNextStartedActivity());

        assertNotNull(activity.presenter);
        assertEquals(Gesture.SAM_BT1_PRESSED, activity.presenter.getCurrentMapping().getGesture());
        assertNotNull(activity.findViewById(R.id.rv_features));
    }

    @Test
    public void addFavoriteSavesTheSetAndMakesItActiveOnTheWatch() {
        final int action = FeatureLink.ALARM.getLinkAction();
        FavoriteMappingSet unsaved = unsavedSet(action);
        final AddFavoriteSlimActivity activity = openAddFavorite(unsaved);
        assertNotNull(activity.presenter);

        ((EditText) activity.findViewById(R.id.et_add_favorite)).setText("Morning");
        // The right button saves under the name entered above.
        activity.findViewById(R.id.right_button).performClick();
        WatchTestSupport.waitUntil(new WatchTestSupport.Condition() {
            @Override
            public boolean met() {
                // The wait ends when the screen finishes or sets a result, whichever comes first.
                return activity.isFinishing() || shadowOf(activity).getResultIntent() != null;
            }
        }, 30);

        // The result must carry the success flag, not only exist.
        assertTrue(shadowOf(activity).getResultIntent().getBooleanExtra("RESULT_ADD_OR_EDIT_MAPPING_SET_SUCCESSFULLY", false));
        List<FavoriteMappingSet> saved = AppDataProvider.getInstance().getDeviceProvider()
                .getMappingSetsByDeviceFamilyAndType(MFDeviceFamily.DEVICE_FAMILY_SAM_SLIM, FavoriteMappingSet.MappingSetType.USER_SAVED);
        assertEquals(1, saved.size());
        FavoriteMappingSet favorite = saved.get(0);
        assertEquals("Morning", favorite.getName());
        // The API replacement gave it an object id, so it was stored there too.
        assertFalse(favorite.getObjectId() == null || favorite.getObjectId().isEmpty());
        assertTrue(favorite.isActive());
        // mappingOf returns an array whose first element is the action number on that button.
        assertEquals(action, ((Number) support.watch.mappingOf(Gesture.SAM_BT1_PRESSED.getValue())[0]).intValue());
        // The unsaved set it came from is deleted.
        final String unsavedId = unsaved.getId();
        // The unsaved set is deleted after the result is set, so its removal is polled separately.
        WatchTestSupport.waitUntil(new WatchTestSupport.Condition() {
            @Override
            public boolean met() {
                return AppDataProvider.getInstance().getDeviceProvider().getMappingSetById(unsavedId) == null;
            }
        }, 10);
    }

    private static List<FavoriteMappingSet> unsavedSets() {
        return AppDataProvider.getInstance().getDeviceProvider().getMappingSetsByDeviceFamilyAndType(
                MFDeviceFamily.DEVICE_FAMILY_SAM_SLIM, FavoriteMappingSet.MappingSetType.USER_NOT_SAVED);
    }

    @Test
    public void removingTheActiveFavoriteKeepsItsMappingsAsAnUnsavedSet() {
        FavoriteMappingSet favorite = unsavedSet(FeatureLink.ALARM.getLinkAction());
        // The same set becomes a saved favourite named Work and stays active; because it keeps the
        // same id, addOrUpdateMappingSet replaces the stored copy.
        favorite.setType(FavoriteMappingSet.MappingSetType.USER_SAVED);
        favorite.setName("Work");
        AppDataProvider.getInstance().getDeviceProvider().addOrUpdateMappingSet(favorite);
        LinkSlimEditFavoriteSetupActivity.start(host, WatchTestSupport.SERIAL, 1997);
        LinkSlimEditFavoriteSetupActivity activity = open(LinkSlimEditFavoriteSetupActivity.class, shadowOf(launcher).getNextStartedActivity());
        LinkSlimEditFavoriteSetupFragment fragment = (LinkSlimEditFavoriteSetupFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(LinkSlimEditFavoriteSetupFragment.TAG);

        final String id = favorite.getId();
        // The remove click goes straight to the fragment rather than through the list view.
        fragment.onRemoveClick(id);
        WatchTestSupport.waitUntil(new WatchTestSupport.Condition() {
            @Override
            public boolean met() {
                // Waits for both effects, the favourite gone and an unsaved set present, because
                // they may complete at different times.
                return AppDataProvider.getInstance().getDeviceProvider().getMappingSetById(id) == null
                        && !unsavedSets().isEmpty();
            }
        }, 30);

        // The new unsaved set must still be active and hold the favourite's button action.
        FavoriteMappingSet copy = unsavedSets().get(0);
        assertTrue(copy.isActive());
        assertEquals(FeatureLink.ALARM.getLinkAction(), copy.getMappingList().get(0).getAction());
    }

    @Test
    public void addFavoriteWithAnUnansweringWatchStaysOpenAndSaysSo() {
        FavoriteMappingSet unsaved = unsavedSet(FeatureLink.ALARM.getLinkAction());
        final AddFavoriteSlimActivity activity = openAddFavorite(unsaved);
        // The watch stops answering after the screen opens, so only the save is affected.
        support.watch.answering = false;

        ((EditText) activity.findViewById(R.id.et_add_favorite)).setText("Evening");
        activity.findViewById(R.id.right_button).performClick();
        WatchTestSupport.waitUntil(new WatchTestSupport.Condition() {
            @Override
            public boolean met() {
                // The screen reports the failure as a child of its content fragment, tagged with
                // that fragment's class name.
                Fragment fragment = activity.getSupportFragmentManager().findFragmentById(com.evlaria.ble.R.id.content);
                return fragment != null && fragment.getChildFragmentManager().findFragmentByTag(fragment.getClass().getSimpleName()) != null;
            }
        }, 120);

        assertFalse(activity.isFinishing());
        // No result was set, so the caller sees no change.
        assertEquals(null, shadowOf(activity).getResultIntent());
    }

    @Test
    public void anAlarmSetUpBeforeTheSelectScreenLoadedItsSetIsPutOnTheButton() {
        unsavedSet(FeatureLink.ACTIVITY.getLinkAction());
        SelectFeatureSlimActivity.start(launcher, new Mapping(Gesture.SAM_BT1_PRESSED, FeatureLink.ACTIVITY.getLinkAction()), WatchTestSupport.SERIAL);
        // The activity is only created and started, not resumed, so its set has not loaded yet.
        returnFromTheAlarmScreenBeforeTheSetLoaded(Robolectric.buildActivity(SelectFeatureSlimActivity.class, shadowOf(launcher).getNextStartedActivity()).create().start());
    }

    /** The link select screen was recreated while the alarm screen it opened was on top. */
    @Test
    public void anAlarmSetUpBeforeTheLinkSelectScreenLoadedItsSetIsPutOnTheButton() {
        unsavedSet(FeatureLink.ACTIVITY.getLinkAction());
        Alarm alarm = new Alarm();
        alarm.setAlarmMinute(420);
        alarm.setActive(true);
        alarm.setUri("alarm-420");
        // An active alarm is stored before the screen opens.
        AppDataProvider.getInstance().getAlarmProvider().addOrUpdateAlarm(alarm);
        LinkSelectActivity.start(launcher, new Mapping(Gesture.SAM_BT1_PRESSED, FeatureLink.ACTIVITY.getLinkAction()), WatchTestSupport.SERIAL);
        returnFromTheAlarmScreenBeforeTheSetLoaded(Robolectric.buildActivity(LinkSelectActivity.class, shadowOf(launcher).getNextStartedActivity()).create().start());
    }

    /** The select screen gets the alarm screen's result before it resumes and loads its set. */
    private void returnFromTheAlarmScreenBeforeTheSetLoaded(ActivityController<? extends FragmentActivity> controller) {
        final FragmentActivity activity = controller.get();
        Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag(LinkSlimSelectFeatureFragment.TAG);

        // A successful result for request code 1995, with no data intent, reaches the fragment
        // while the activity is still not resumed.
        fragment.onActivityResult(1995, Activity.RESULT_OK, null);
        // Resuming now starts the set load, after the alarm result has already arrived.
        controller.resume();
        WatchTestSupport.waitUntil(new WatchTestSupport.Condition() {
            @Override
            public boolean met() {
                return shadowOf(activity).getResultIntent() != null;
            }
        }, 30);

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The button began mapped to ACTIVITY; ending on ALARM shows that the alarm choice made
        // before loading was applied to the loaded set.
        assertEquals(FeatureLink.ALARM.getLinkAction(), ((Number) support.watch.mappingOf(Gesture.SAM_BT1_PRESSED.getValue())[0]).intValue());
    }
}
