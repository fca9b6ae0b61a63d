/*
 * Unit tests of static helpers in ActivityGoalHelper: version comparison, celebration flags per
 * goal, centimetres to feet and inches, and joining failed-download ranges. The celebration flags
 * persist after setGoalCelebrated, so within that test each check has to come before the matching
 * set. The merge test feeds ranges out of order and mixes two types, to show that the result is
 * sorted and that ranges are joined only within one type.
 */
package com.solrerio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.portfolio.platform.model.FailedDownloadRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

/**
 * Upgrade steps and "what's new" rest on version order; the dashboard shows a celebration once per
 * goal type, day and goal; failed downloads are retried once per joined range.
 */
@RunWith(RobolectricTestRunner.class)
public class ActivityGoalHelperTest {

    @Test
    public void versionsCompareByNumberPartByPart() {
        // Parts compare as numbers, so 9 < 10 even though "1.9" sorts after "1.10" as text.
        assertTrue(ActivityGoalHelper.compareVersions("1.9.2", "1.10.0") < 0);
        // A missing trailing part counts as 0, so "1.17" equals "1.17.0".
        assertEquals(0, ActivityGoalHelper.compareVersions("1.17", "1.17.0"));
        // The "-beta" suffix does not change the order.
        assertTrue(ActivityGoalHelper.compareVersions("1.17.3", "1.17.3-beta") == 0);
        // The first part that differs decides, so 2 beats 1 whatever follows.
        assertTrue(ActivityGoalHelper.compareVersions("2.0", "1.99.99") > 0);
    }

    @Test
    public void noVersionComesBeforeAnyVersion() {
        // Empty and null both mean "no version": they rank below any real version and equal each
        // other.
        assertTrue(ActivityGoalHelper.compareVersions("", "1.3.0") < 0);
        assertTrue(ActivityGoalHelper.compareVersions("1.3.0", null) > 0);
        assertEquals(0, ActivityGoalHelper.compareVersions(null, ""));
    }

    @Test
    public void celebrationIsKeptPerTypeDayAndGoal() {
        // This check runs before the set; once set, the flag stays stored for later calls.
        assertFalse(ActivityGoalHelper.isGoalCelebrated(193, "2026-12-14", "g1"));
        ActivityGoalHelper.setGoalCelebrated(193, "2026-12-14", "g1");

        assertTrue(ActivityGoalHelper.isGoalCelebrated(193, "2026-12-14", "g1"));
        // Changing any one of goal id, type or day misses the stored flag.
        assertFalse(ActivityGoalHelper.isGoalCelebrated(193, "2026-12-14", "g2"));
        assertFalse(ActivityGoalHelper.isGoalCelebrated(192, "2026-12-14", "g1"));
        assertFalse(ActivityGoalHelper.isGoalCelebrated(193, "2026-12-15", "g1"));
        // A missing goal id is the empty id.
        ActivityGoalHelper.setGoalCelebrated(192, "2026-12-14", null);
        assertTrue(ActivityGoalHelper.isGoalCelebrated(192, "2026-12-14", ""));
    }

    @Test
    public void heightSplitsIntoFeetAndRoundedInches() {
        // 180 / 2.54 = 70.87 in, which is 5 ft 10.87 in, and 10.87 rounds to 11.
        Pair2<Integer, Integer> fiveEleven = ActivityGoalHelper.cmToFeetAndInches(180);
        assertEquals(Integer.valueOf(5), fiveEleven.first);
        assertEquals(Integer.valueOf(11), fiveEleven.second);
        // 183 cm is 72.05 in: a whole six feet.
        Pair2<Integer, Integer> six = ActivityGoalHelper.cmToFeetAndInches(183);
        assertEquals(Integer.valueOf(6), six.first);
        assertEquals(Integer.valueOf(0), six.second);
    }

    @Test
    public void overlappingRangesOfOneTypeAreJoined() {
        // The ranges 12-05..12-09 and 12-01..12-06 overlap and join into 12-01..12-09. The range
        // 12-11..12-12 leaves 12-10 uncovered, so it stays separate. The SAMPLE_DAY range is never
        // joined with SLEEP_DAY ranges.
        List<FailedDownloadRequest> merged = ActivityGoalHelper.mergeRequests(Arrays.asList(
                new FailedDownloadRequest(FailedDownloadRequest.SLEEP_DAY, "2026-12-05", "2026-12-09", -1, -1),
                new FailedDownloadRequest(FailedDownloadRequest.SLEEP_DAY, "2026-12-01", "2026-12-06", -1, -1),
                new FailedDownloadRequest(FailedDownloadRequest.SLEEP_DAY, "2026-12-11", "2026-12-12", -1, -1),
                new FailedDownloadRequest(FailedDownloadRequest.SAMPLE_DAY, "2026-12-02", "2026-12-03", -1, -1)));

        assertEquals(3, merged.size());
        // The output puts the SAMPLE_DAY range at index 0, then the sleep ranges in order of
        // start.
        FailedDownloadRequest joined = merged.get(1);
        assertEquals(FailedDownloadRequest.SLEEP_DAY, joined.getType());
        assertEquals("2026-12-01", joined.getFrom());
        assertEquals("2026-12-09", joined.getTo());
        assertEquals("2026-12-11", merged.get(2).getFrom());
    }
}
