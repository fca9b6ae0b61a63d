package com.solrerio;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.evlaria.ble.R;
import com.evlaria.frameworks.buttonservice.enums.MFDeviceFamily;
import com.evlaria.frameworks.buttonservice.model.Mapping;
import com.evlaria.frameworks.buttonservice.utils.DeviceIdentityUtils;
import com.evlaria.frameworks.common.enums.Gesture;
import com.evlaria.frameworks.common.log.MFLogger;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.activity.BaseDashboardActivity;
import com.portfolio.platform.activity.DashboardActivity;
import com.portfolio.platform.activity.link.select.LinkSelectActivity;
import com.portfolio.platform.activity.linkslim.add.AddFavoriteSlimActivity;
import com.portfolio.platform.activity.linkslim.edit.LinkSlimEditFavoriteSetupActivity;
import com.portfolio.platform.enums.DashboardTab;
import com.portfolio.platform.fragment.linkslim.LinkSlimOnboardingViewpagerFragment;
import com.portfolio.platform.model.link.FavoriteMappingSet;
import com.portfolio.platform.model.link.FeatureLink;
import com.portfolio.platform.ui.linkslim.add.AddFavoriteSlimFragment;
import com.portfolio.platform.ui.linkslim.main.LinkSlimEditFavoriteSetupFragment;
import com.portfolio.platform.ui.linkslim.main.LinkSlimMainFragment;

/**
 * Hosts the link-slim child screens in R.id.content. currentPage holds the code of the screen
 * shown (1993 main, 1994 to 1997 others) and is posted as a LinkSlimPageEvent so the dashboard
 * header, tabs and banners follow it.
 */
public class LinkSlimContainerFragment extends BaseFragment {
    //UI
    public LinkSlimMainFragment linkSlimMainFragment;
    public LinkSlimEditFavoriteSetupFragment editFavoriteSetupFragment;
    public LinkSlimSelectFeatureFragment linkSlimFragment;
    public AddFavoriteSlimFragment addFavoriteSlimFragment;
    public LinkSlimOnboardingViewpagerFragment linkSlimFeatureFragment;

    public static final String TAG = LinkSlimContainerFragment.class.getName();

    /**
     * Presenters are set by inject(this) in setupChildFragments, so they stay null until
     * onCreateView has run.
     */
    public ActionMappingPresenter mappingStore;
    public LinkMappingPresenter deviceSessionManager;
    public FavoriteMappingPresenter countdownTimer;
    public LinkSlimOnboardingPresenter mainPresenter;
    // set when the fragment could not be changed after the instance state was saved
    public boolean pendingSlimMainChange = false;

    //Page manager
    public int currentPage = 1993;

    // for banner
    public boolean mainShown = false;
    public boolean settingsShown = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(com.emporioarmani.connected.R.layout.base_activity, container, false);
        ButterKnife.bind(this, view);
        // Children and injection are set up here, before onResume and onSaveInstanceState read the
        // presenters.
        setupChildFragments(savedInstanceState);
        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Any exception from unregistering is swallowed, so pausing never fails on it.
        try {
            PortfolioApp.unregisterEventHandler(this);
        } catch (Exception e) {
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            PortfolioApp.registerEventHandler(this);
        } catch (Exception e) {
        }
        // isDeviceSupported is false only once per device family, so the settings screen is forced
        // a single time. Otherwise a main-screen change deferred by goToLinkSlimMain is replayed
        // now that fragments may change.
        if (!isDeviceSupported()) {
            goToLinkSlimSettings();
        } else if (pendingSlimMainChange) {
            goToLinkSlimMain();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Read back in setupChildFragments after recreation to restore the mapping, serial and
        // page.
        outState.putParcelable("MAPPING", mappingStore.getCurrentMapping());
        outState.putString("DEVICE_SERIAL", mappingStore.getSerialNumber());
        outState.putInt("CURRENT_PAGE", currentPage);
        super.onSaveInstanceState(outState);
    }

    /**
     * Returns false only on the first call for the active device's family, and sets the onboarding
     * flag before returning. Later calls, or an empty active serial, return true.
     */
    public final boolean isDeviceSupported() {
        if (!TextUtils.isEmpty(PortfolioApp.getInstance().getActiveDeviceSerial())) {
            MFDeviceFamily deviceFamily = DeviceIdentityUtils.getDeviceFamily(PortfolioApp.getInstance().getActiveDeviceSerial());
            if (!PreferenceUtils.isSlimLinkOnboardingDidShow(getContext(), deviceFamily)) {
                PreferenceUtils.setSlimLinkOnboardingDidShow(getContext(), deviceFamily, true);
                return false;
            }
        }
        return true;
    }

    public static LinkSlimContainerFragment newInstance() {
        return new LinkSlimContainerFragment();
    }

    /**
     * Reuses children the manager restored, finding them by the fragment in R.id.content and by
     * tag, then creates any still missing. Injection must come after all five are non-null because
     * the modules take them.
     */
    public final void setupChildFragments(Bundle savedInstanceState) {
        FragmentManager fragmentManager = getChildFragmentManager();
        Fragment fragment = fragmentManager.findFragmentById(R.id.content);
        if (fragment == null) {
            linkSlimMainFragment = LinkSlimMainFragment.newInstance();
            editFavoriteSetupFragment = LinkSlimEditFavoriteSetupFragment.newInstance();
            linkSlimFragment = LinkSlimSelectFeatureFragment.newInstance();
            addFavoriteSlimFragment = AddFavoriteSlimFragment.newInstance();
            linkSlimFeatureFragment = LinkSlimOnboardingViewpagerFragment.newInstance();
            // Only a first creation adds the main fragment. After recreation the manager
            // re-attaches whichever child was showing.
            addChildFragment(linkSlimMainFragment, LinkSlimMainFragment.TAG, R.id.content);
        } else if (fragment instanceof LinkSlimSelectFeatureFragment) {
            linkSlimFragment = (LinkSlimSelectFeatureFragment) fragment;
            editFavoriteSetupFragment = (LinkSlimEditFavoriteSetupFragment) fragmentManager.findFragmentByTag(LinkSlimEditFavoriteSetupFragment.TAG);
            linkSlimMainFragment = (LinkSlimMainFragment) fragmentManager.findFragmentByTag(LinkSlimMainFragment.TAG);
            addFavoriteSlimFragment = (AddFavoriteSlimFragment) fragmentManager.findFragmentByTag(AddFavoriteSlimFragment.TAG);
            linkSlimFeatureFragment = (LinkSlimOnboardingViewpagerFragment) fragmentManager.findFragmentByTag(LinkSlimOnboardingViewpagerFragment.TAG);
        } else if (fragment instanceof LinkSlimMainFragment) {
            linkSlimMainFragment = (LinkSlimMainFragment) fragment;
            linkSlimFragment = (LinkSlimSelectFeatureFragment) fragmentManager.findFragmentByTag(LinkSlimSelectFeatureFragment.TAG);
            editFavoriteSetupFragment = (LinkSlimEditFavoriteSetupFragment) fragmentManager.findFragmentByTag(LinkSlimEditFavoriteSetupFragment.TAG);
            addFavoriteSlimFragment = (AddFavoriteSlimFragment) fragmentManager.findFragmentByTag(AddFavoriteSlimFragment.TAG);
            linkSlimFeatureFragment = (LinkSlimOnboardingViewpagerFragment) fragmentManager.findFragmentByTag(LinkSlimOnboardingViewpagerFragment.TAG);
        } else if (fragment instanceof LinkSlimEditFavoriteSetupFragment) {
            editFavoriteSetupFragment = (LinkSlimEditFavoriteSetupFragment) fragment;
            linkSlimFragment = (LinkSlimSelectFeatureFragment) fragmentManager.findFragmentByTag(LinkSlimSelectFeatureFragment.TAG);
            linkSlimMainFragment = (LinkSlimMainFragment) fragmentManager.findFragmentByTag(LinkSlimMainFragment.TAG);
            addFavoriteSlimFragment = (AddFavoriteSlimFragment) fragmentManager.findFragmentByTag(AddFavoriteSlimFragment.TAG);
            linkSlimFeatureFragment = (LinkSlimOnboardingViewpagerFragment) fragmentManager.findFragmentByTag(LinkSlimOnboardingViewpagerFragment.TAG);
        } else if (fragment instanceof AddFavoriteSlimFragment) {
            addFavoriteSlimFragment = (AddFavoriteSlimFragment) fragment;
            linkSlimFragment = (LinkSlimSelectFeatureFragment) fragmentManager.findFragmentByTag(LinkSlimSelectFeatureFragment.TAG);
            linkSlimMainFragment = (LinkSlimMainFragment) fragmentManager.findFragmentByTag(LinkSlimMainFragment.TAG);
            editFavoriteSetupFragment = (LinkSlimEditFavoriteSetupFragment) fragmentManager.findFragmentByTag(LinkSlimEditFavoriteSetupFragment.TAG);
            linkSlimFeatureFragment = (LinkSlimOnboardingViewpagerFragment) fragmentManager.findFragmentByTag(LinkSlimOnboardingViewpagerFragment.TAG);
        } else if (fragment instanceof LinkSlimOnboardingViewpagerFragment) {
            linkSlimFeatureFragment = (LinkSlimOnboardingViewpagerFragment) fragment;
            linkSlimFragment = (LinkSlimSelectFeatureFragment) fragmentManager.findFragmentByTag(LinkSlimSelectFeatureFragment.TAG);
            linkSlimMainFragment = (LinkSlimMainFragment) fragmentManager.findFragmentByTag(LinkSlimMainFragment.TAG);
            editFavoriteSetupFragment = (LinkSlimEditFavoriteSetupFragment) fragmentManager.findFragmentByTag(LinkSlimEditFavoriteSetupFragment.TAG);
            addFavoriteSlimFragment = (AddFavoriteSlimFragment) fragmentManager.findFragmentByTag(AddFavoriteSlimFragment.TAG);
        }
        // A tag lookup returns null for a child that was never added. Creating it here keeps null
        // out of the modules.
        if (linkSlimMainFragment == null) {
            linkSlimMainFragment = LinkSlimMainFragment.newInstance();
        }
        if (linkSlimFragment == null) {
            linkSlimFragment = LinkSlimSelectFeatureFragment.newInstance();
        }
        if (editFavoriteSetupFragment == null) {
            editFavoriteSetupFragment = LinkSlimEditFavoriteSetupFragment.newInstance();
        }
        if (addFavoriteSlimFragment == null) {
            addFavoriteSlimFragment = AddFavoriteSlimFragment.newInstance();
        }
        if (linkSlimFeatureFragment == null) {
            linkSlimFeatureFragment = LinkSlimOnboardingViewpagerFragment.newInstance();
        }
        String serial = PortfolioApp.getInstance().getActiveDeviceSerial();
        PortfolioApp.getInstance()
                .getApplicationComponent()
                .createLinkSlimMainComponent(new LinkSlimModule(serial), new LinkSlimMainModule(linkSlimMainFragment), new SelectFeatureSlimModule(linkSlimFragment, new Mapping(Gesture.SAM_BT1_PRESSED, FeatureLink.ACTIVITY.getLinkAction())),
                        new LinkSlimEditFavoriteSetupModule(editFavoriteSetupFragment), new LinkSlimOnboardingModule(linkSlimFeatureFragment))
                .inject(this);
        // Restored after injection so the presenters exist, overriding what the modules set. A
        // missing CURRENT_PAGE key reads as 0.
        if (savedInstanceState != null) {
            this.currentPage = savedInstanceState.getInt("CURRENT_PAGE");
            this.mappingStore.setMapping((Mapping) savedInstanceState.getParcelable("MAPPING"));
            this.mappingStore.setDeviceSerial(savedInstanceState.getString("DEVICE_SERIAL"));
            this.deviceSessionManager.setDeviceSerial(savedInstanceState.getString("DEVICE_SERIAL"));
        }
    }

    /**
     * Adds the settings child only when not already on 1997. Otherwise it only re-posts the event,
     * so the UI refreshes without adding the fragment twice.
     */
    public void goToLinkSlimSettings() {
        if (this.currentPage != 1997) {
            this.currentPage = 1997;
            PortfolioApp.postEvent(new LinkSlimPageEvent(currentPage, false));
            addChildFragment(linkSlimFeatureFragment, LinkSlimOnboardingViewpagerFragment.TAG, R.id.content);
        } else {
            PortfolioApp.postEvent(new LinkSlimPageEvent(this.currentPage, false));
        }
    }

    /**
     * Once the activity has saved its state, fragments cannot change. The request is then kept in
     * pendingSlimMainChange and onResume repeats it.
     */
    public void goToLinkSlimMain() {
        FragmentActivity activity = getActivity();
        if (activity != null && (activity instanceof BaseDashboardActivity)) {
            BaseDashboardActivity baseActivity = (BaseDashboardActivity) activity;
            if (baseActivity.isStateSaved()) {
                pendingSlimMainChange = true;
                MFLogger.d(TAG, "Inside " + TAG
                        + ".goToLinkSlimMain - after save instance state, cannot change fragment here -> set a boolean and will change fragment later in onResume method");
                return;
            }
        }
        pendingSlimMainChange = false;
        // Acts only from pages 1994 to 1997. On 1993 or any other value it returns without posting
        // an event or starting the timer.
        switch (currentPage) {
            case 1994:
                getChildFragmentManager().beginTransaction().replace(R.id.content, linkSlimMainFragment, LinkSlimMainFragment.TAG).commit();
                executePendingChildTransactions();
                break;
            case 1995:
                getChildFragmentManager().beginTransaction().replace(R.id.content, linkSlimMainFragment, LinkSlimMainFragment.TAG).commit();
                executePendingChildTransactions();
                break;
            case 1996:
                getChildFragmentManager().beginTransaction().replace(R.id.content, linkSlimMainFragment, LinkSlimMainFragment.TAG).commit();
                executePendingChildTransactions();
                break;
            case 1997:
                getChildFragmentManager().beginTransaction().replace(R.id.content, linkSlimMainFragment, LinkSlimMainFragment.TAG).commit();
                executePendingChildTransactions();
                break;
            default:
                return;
        }
        // The page is reset only after the pending child transactions have run.
        currentPage = 1993;
        PortfolioApp.postEvent(new LinkSlimPageEvent(currentPage, false));
        countdownTimer.start();
    }

    public void goToLinkSlimMainAgain() {
        goToLinkSlimMain();
    }

    public void startEditFavoriteSetup(String serial) {
        LinkSlimEditFavoriteSetupActivity.start(this, serial, 1997);
    }

    public void openAddFavorite(FavoriteMappingSet mappingSet, String serial) {
        AddFavoriteSlimActivity.start(this, mappingSet, serial, false, 1996);
    }

    public void openLinkSelect(Mapping mapping, String serial) {
        LinkSelectActivity.start(getContext(),mapping,serial);
    }

    /**
     * Delivered only while registered, between onResume and onPause. An inactive toggle is
     * ignored.
     */
    @OtaEventHandler
    public void goBackSlimMain(ToggleState countdown) {
        if (countdown.isActive()) {
            goToLinkSlimMain();
        }
    }

    /**
     * The host must be a DashboardActivity. 1993 shows the header, the tabs and the banners set by
     * mainShown and settingsShown. 1994 to 1996 hide the header only, and 1997 hides both. Any
     * other page leaves the page-specific chrome unchanged.
     */
    @OtaEventHandler
    public void updateUI(LinkSlimPageEvent changeScreenEvent) {
        int screen = changeScreenEvent.getPage();

        switch (screen) {
            case 1993:
                ((DashboardActivity) getActivity()).setHeaderVisible(true);
                ((DashboardActivity) getActivity()).setTabLayoutVisible(true);
                ((DashboardActivity) getActivity()).updateAppBanner(this.isMainShown() ? View.VISIBLE : View.GONE,
                        changeScreenEvent.isAnimated());
                ((DashboardActivity) getActivity()).updateRateUsBanner(this.isSettingsShown() ? View.VISIBLE : View.GONE,
                        changeScreenEvent.isAnimated());
                break;
            case 1994:
            case 1995:
            case 1996:
                ((DashboardActivity) getActivity()).setHeaderVisible(false);
                ((DashboardActivity) getActivity()).setTabLayoutVisible(true);
                ((DashboardActivity) getActivity()).updateAppBanner(View.GONE, false);
                ((DashboardActivity) getActivity()).updateRateUsBanner(View.GONE, false);
                break;
            case 1997:
                ((DashboardActivity) getActivity()).setHeaderVisible(false);
                ((DashboardActivity) getActivity()).setTabLayoutVisible(false);
                ((DashboardActivity) getActivity()).updateAppBanner(View.GONE, false);
                ((DashboardActivity) getActivity()).updateRateUsBanner(View.GONE, false);
                break;
        }
        // When another tab is current, the page settings above are overwritten with the main
        // layout, so a link-slim page never hides that tab's header. On the custom-link tab the
        // status bar is hidden.
        if (((DashboardActivity) getActivity()).getCurrentTab() != DashboardTab.TAB_CUSTOM_LINK) {
            ((DashboardActivity) getActivity()).setHeaderVisible(true);
            ((DashboardActivity) getActivity()).setTabLayoutVisible(true);
            ((DashboardActivity) getActivity()).updateAppBanner(this.isMainShown() ? View.VISIBLE : View.GONE,
                    changeScreenEvent.isAnimated());
            ((DashboardActivity) getActivity()).updateRateUsBanner(this.isSettingsShown() ? View.VISIBLE : View.GONE,
                    changeScreenEvent.isAnimated());
        } else {
            ((DashboardActivity) getActivity()).setStatusBarVisible(false);
        }
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public boolean isSettingsShown() {
        return settingsShown;
    }

    public void setSettingsShown(boolean settingsShown) {
        this.settingsShown = settingsShown;
    }

    public boolean isMainShown() {
        return mainShown;
    }

    public void setMainShown(boolean mainShown) {
        this.mainShown = mainShown;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }
}
