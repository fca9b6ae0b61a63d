/*
 * Robolectric tests of FitnessOnboardingSetHeightPresenter with a fake view that records what it
 * is shown. setUp signs a user up through OnboardingTestSupport, and tearDown stops it. The
 * presenter's second argument decides whether input is in imperial units; the third is what
 * getUnit reports. Before each stored() reading, pending requests are finished, so the profile's
 * height reflects what the presenter sent.
 */
package com.solrerio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.evlaria.frameworks.profile.MFProfile;
import com.portfolio.platform.WatchTestSupport;
import com.portfolio.platform.activity.OnboardingTestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The height step's rules: the unit picked for height, feet and inches to centimetres, the default. */
@RunWith(RobolectricTestRunner.class)
public class FitnessOnboardingSetHeightPresenterTest {
    private OnboardingTestSupport support;
    private RecordingView view;

    @Before
    public void setUp() throws Exception {
        support = new OnboardingTestSupport();
        support.signUp("hopper@example.com", "cobol-1959");
        view = new RecordingView();
    }

    @After
    public void tearDown() {
        support.stop();
    }

    /** The height once the server has answered each update, as the user keeps it. */
    private int stored() {
        // Lets outstanding server updates complete before the stored height is read.
        WatchTestSupport.finishRequests(support.app);
        return MFProfile.getInstance().getCurrentUser().getHeightInCentimeters();
    }

    @Test
    public void imperialHeightIsStoredInWholeCentimetresRoundedHalfUp() {
        // "imperial" makes isImperialUnit true, while getUnit reports the other string, "metric";
        // the two arguments stay separate.
        FitnessOnboardingSetHeightPresenter presenter = new FitnessOnboardingSetHeightPresenter(view, "imperial", "metric");
        assertTrue(presenter.isImperialUnit());
        assertEquals("metric", presenter.getUnit().getValue());

        // 5 ft 10 in = 70 in × 2.54 = 177.8, which rounds to 178 cm.
        presenter.setHeight(5, 10);
        assertEquals(178, stored());
        // 5 ft 9 in = 69 in × 2.54 = 175.26, which rounds to 175 cm.
        presenter.setHeight(5, 9);
        assertEquals(175, stored());
    }

    @Test
    public void metricHeightIsTheFirstPickerAndAMissingHeightShowsAsDefault() {
        FitnessOnboardingSetHeightPresenter presenter = new FitnessOnboardingSetHeightPresenter(view, "metric", "imperial");
        // A height of 0 counts as missing, so loadHeight shows the default of 170.
        MFProfile.getInstance().getCurrentUser().setHeightInCentimeters(0);

        presenter.loadHeight();
        assertEquals(170, view.cm);
        assertEquals(Boolean.FALSE, view.imperial);

        // In metric, the first value is the height in centimetres and the second (7) plays no part
        // in it.
        presenter.setHeight(182, 7);
        assertEquals(182, stored());
    }

    /**
     * Starts at cm -1 and imperial null, so a test can tell whether setHeightValues ever ran.
     */
    private static final class RecordingView implements FitnessOnboardingSetHeightView {
        int cm = -1;
        Boolean imperial;

        @Override
        public void setPresenter(FitnessOnboardingSetHeightPresenter presenter) {
        }

        @Override
        public void setHeightValues(int cm, boolean isImperial) {
            this.cm = cm;
            this.imperial = isImperial;
        }
    }
}
