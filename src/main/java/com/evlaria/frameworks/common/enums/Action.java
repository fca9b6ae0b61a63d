/*
 * Each nested class tests one range of action codes with plain integer comparisons, and the ranges
 * do not overlap, so a code matches at most one type. The bounds mix inclusive and exclusive
 * forms: GoalTracking takes 1099 and rejects 1100, and WatchApp stops at 2999. Codes between
 * ranges, such as 106 or 3000, match none.
 */
package com.evlaria.frameworks.common.enums;

/**
 * Ranges of link action codes. Music actions are 101..105, photo 201, ring phone 505, goal
 * tracking 1000..1099, watch apps 2001..2999 and streamed apps 3001..3999.
 */
public class Action {

    public static class Music {
        public static boolean isActionBelongToThisType(int action) {
            return action >= 101 && action <= 105;
        }
    }

    public static class Selfie {
        public static boolean isActionBelongToThisType(int action) {
            return action == 201;
        }
    }

    public static class RingPhone {
        public static boolean isActionBelongToThisType(int action) {
            return action == 505;
        }
    }

    public static class GoalTracking {
        public static boolean isActionBelongToThisType(int action) {
            return action >= 1000 && action < 1100;
        }
    }

    public static class WatchApp {
        public static boolean isActionBelongToThisType(int action) {
            return action >= 2001 && action < 3000;
        }
    }

    public static class StreamingApp {
        public static boolean isActionBelongToThisType(int action) {
            return action >= 3001 && action < 4000;
        }
    }
}
