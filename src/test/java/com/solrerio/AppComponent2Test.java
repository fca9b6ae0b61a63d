/*
 * Robolectric tests of the app's dependency graph. They cover the component the running
 * PortfolioApp built at start, a second component built from AppComponent2.builder, and builders
 * that leave out one module. Sharing is checked by identity with assertSame, so these tests pin
 * down which getter feeds which field, and that a second build owns separate scoped instances.
 */
package com.solrerio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import com.evlaria.frameworks.profile.MFProfile;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.data.source.AlarmsRepositoryModule;
import com.portfolio.platform.data.source.UserRepositoryModule;
import com.portfolio.platform.fragment.goal.DayViewHistoryFragment;
import com.portfolio.platform.manager.LoadDeviceManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The root graph the app builds at start: what it hands screens and managers, and what build()
 * demands.
 */
@RunWith(RobolectricTestRunner.class)
public class AppComponent2Test {
    private PortfolioApp app;
    private AppComponent component;

    @Before
    public void startApp() {
        app = (PortfolioApp) RuntimeEnvironment.getApplication();
        // The component is the one the app built at start, not a fresh one.
        component = app.getAppComponent();
    }

    @Test
    public void handsTheScreenTheSharedRepository() {
        DayViewHistoryFragment fragment = new DayViewHistoryFragment();

        // Injection fills the fragment's field with the very instance the component's getter
        // returns.
        component.injectDayViewHistoryFragment(fragment);

        assertSame(component.getMappingSetRepository(), fragment.mappingSetRepository);
    }

    @Test
    public void loadManagerGetsTheAppsSingleStores() {
        // Nothing is passed in, yet the asserts below expect the fields to already point at the
        // running app's objects.
        LoadDeviceManager manager = new LoadDeviceManager();

        assertSame(app, manager.app);
        assertSame(component.getAlarmsRepository(), manager.alarmsRepository);
        assertSame(component.getMappingsRepository(), manager.mappingsRepository);
        // deviceRepository holds the component's getSubcomponent and sessionManager holds the
        // app's getUseCaseHandler; these pairings are asserted exactly as written.
        assertSame(component.getSubcomponent(), manager.deviceRepository);
        assertSame(app.getUseCaseHandler(), manager.sessionManager);
    }

    @Test
    public void eachBuildHasItsOwnScopedInstances() {
        AppComponent other = fullBuilder().build();

        // Scoped instances differ between the two graphs but repeat within one graph.
        assertNotSame(component.getMappingSetRepository(), other.getMappingSetRepository());
        assertSame(other.getMappingSetRepository(), other.getMappingSetRepository());
    }

    @Test
    public void buildNeedsTheServiceAlarmsAndUserModules() {
        // Each builder leaves out one of the three modules, and build must fail and name that
        // module.
        assertMissing(AppComponent2.builder()
                .alarmsRepositoryModule(new AlarmsRepositoryModule(app))
                .userRepositoryModule(new UserRepositoryModule(MFProfile.getInstance())), ServiceProvider.class);
        assertMissing(AppComponent2.builder()
                .module(new ServiceProvider(app))
                .userRepositoryModule(new UserRepositoryModule(MFProfile.getInstance())), AlarmsRepositoryModule.class);
        assertMissing(AppComponent2.builder()
                .module(new ServiceProvider(app))
                .alarmsRepositoryModule(new AlarmsRepositoryModule(app)), UserRepositoryModule.class);
    }

    /**
     * Sets all three modules that build requires.
     */
    private AppComponent2.Builder fullBuilder() {
        return AppComponent2.builder()
                .module(new ServiceProvider(app))
                .alarmsRepositoryModule(new AlarmsRepositoryModule(app))
                .userRepositoryModule(new UserRepositoryModule(MFProfile.getInstance()));
    }

    /**
     * Passes only when build throws IllegalStateException with exactly "<canonical class name>
     * must be set". A successful build reaches fail, whose AssertionError the catch does not take.
     * Any other exception type also escapes and fails the test.
     */
    private static void assertMissing(AppComponent2.Builder builder, Class<?> module) {
        try {
            builder.build();
            fail("built without " + module.getSimpleName());
        } catch (IllegalStateException e) {
            assertEquals(module.getCanonicalName() + " must be set", e.getMessage());
        }
    }
}
