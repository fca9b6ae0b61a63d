/*
 * Checks StringUtils.safeSubstring and countMatches on normal strings, strings too short for the
 * range, and null.
 */
package com.solrerio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class StringUtilsTest {

    @Test
    public void hardwareRevisionTakesAtMostFourCharacters() {
        assertEquals("W0F0", StringUtils.safeSubstring("W0F0C2D3E4", 0, 4));
        // A string shorter than the end index comes back whole instead of throwing.
        assertEquals("W0", StringUtils.safeSubstring("W0", 0, 4));
        assertNull(StringUtils.safeSubstring(null, 0, 4));
    }

    @Test
    public void countsPlaceholdersWithoutOverlap() {
        assertEquals(1, StringUtils.countMatches("Pair %s now", "%s"));
        assertEquals(2, StringUtils.countMatches("%s and %s", "%s"));
        // Matches are counted left to right without overlap: in aaaa, aa is found at 0 and 2,
        // giving 2, not 3.
        assertEquals(2, StringUtils.countMatches("aaaa", "aa"));
        assertEquals(0, StringUtils.countMatches(null, "%s"));
    }
}
