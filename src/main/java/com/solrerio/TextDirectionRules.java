package com.solrerio;

import android.support.v4.text.TextUtilsCompat;

import java.util.Locale;

/**
 * Static class for constants and functions related to text direction heuristics.
 * Direction results are encoded as 0 = right to left, 1 = left to right, 2 = unknown.
 */
public final class TextDirectionRules {
    /**
     * Determines the direction based on the first strong directional character, including bidi format
     * chars, falling back to left to right if it finds none.
     */
    public static final CharSequenceValidator FIRSTSTRONG_LTR;
    /**
     * Determines the direction based on the first strong directional character, including bidi format
     * chars, falling back to right to left if it finds none.
     */
    public static final CharSequenceValidator FIRSTSTRONG_RTL;

    static {
        new SimpleHeuristic(null, false);
        new SimpleHeuristic(null, true);
        FIRSTSTRONG_LTR = new SimpleHeuristic(FirstStrongAlgorithm.INSTANCE, false);
        FIRSTSTRONG_RTL = new SimpleHeuristic(FirstStrongAlgorithm.INSTANCE, true);
        new SimpleHeuristic(AnyStrongAlgorithm.INSTANCE_RTL, false);
    }

    /**
     * Interface for direction algorithms.
     */
    public interface DirectionAlgorithm {
        /**
         * Returns whether a range of text runs left to right, right to left, or we can't decide.
         */
        int resolveDirection(CharSequence sequence, int start, int length);
    }

    /**
     * Algorithm that uses the presence of any strong directional non-format character (eg Arabic/Hebrew
     * vs Latin) to determine direction.
     */
    public static class AnyStrongAlgorithm implements DirectionAlgorithm {
        public static final AnyStrongAlgorithm INSTANCE_RTL = new AnyStrongAlgorithm(true);

        public final boolean lookForRtl;

        static {
            new AnyStrongAlgorithm(false);
        }

        public AnyStrongAlgorithm(boolean lookForRtl) {
            this.lookForRtl = lookForRtl;
        }

        @Override // com.solrerio.TextDirectionRules.DirectionAlgorithm
        public int resolveDirection(CharSequence sequence, int start, int length) {
            boolean haveUnlookedFor = false;
            for (int i = start; i < length + start; i++) {
                int cc = TextDirectionRules.isRtlText(Character.getDirectionality(sequence.charAt(i)));
                if (cc != 0) {
                    if (cc != 1) {
                        continue;
                    } else if (!this.lookForRtl) {
                        return 1;
                    }
                } else if (this.lookForRtl) {
                    return 0;
                }
                // Reached only for a strong character of the direction not being looked for.
                haveUnlookedFor = true;
            }
            if (haveUnlookedFor) {
                return this.lookForRtl ? 1 : 0;
            }
            return 2;
        }
    }

    /**
     * Algorithm that uses the first strong directional character to determine direction.
     */
    public static class FirstStrongAlgorithm implements DirectionAlgorithm {
        public static final FirstStrongAlgorithm INSTANCE = new FirstStrongAlgorithm();

        @Override // com.solrerio.TextDirectionRules.DirectionAlgorithm
        public int resolveDirection(CharSequence sequence, int start, int length) {
            int result = 2;
            for (int i = start; i < length + start && result == 2; i++) {
                result = TextDirectionRules.isRtlTextOrFormat(Character.getDirectionality(sequence.charAt(i)));
            }
            return result;
        }
    }

    public abstract static class BaseHeuristic implements CharSequenceValidator {
        public final DirectionAlgorithm algorithm;

        public BaseHeuristic(DirectionAlgorithm algorithm) {
            this.algorithm = algorithm;
        }

        /**
         * 0 means right to left (true) and 1 means left to right (false). An undecided 2 falls
         * back to the heuristic's default.
         */
        public final boolean checkDirection(CharSequence cs, int start, int length) {
            int result = this.algorithm.resolveDirection(cs, start, length);
            if (result != 0) {
                if (result != 1) {
                    return isDefaultRtl();
                }
                return false;
            }
            return true;
        }

        public abstract boolean isDefaultRtl();

        @Override // com.solrerio.CharSequenceValidator
        public boolean isValid(CharSequence cs, int start, int length) {
            // Written as cs.length() - length < start so that start + length cannot overflow. A
            // range ending exactly at cs.length() is accepted.
            if (cs == null || start < 0 || length < 0 || cs.length() - length < start) {
                throw new IllegalArgumentException();
            } else if (this.algorithm == null) {
                return isDefaultRtl();
            } else {
                return checkDirection(cs, start, length);
            }
        }
    }

    /**
     * Uses the layout direction of the current locale to decide the direction of text.
     */
    public static class LocaleDirectionHeuristic extends BaseHeuristic {
        public static final LocaleDirectionHeuristic INSTANCE = new LocaleDirectionHeuristic();

        public LocaleDirectionHeuristic() {
            super(null);
        }

        @Override // com.solrerio.TextDirectionRules.BaseHeuristic
        public boolean isDefaultRtl() {
            // Reads the default locale on every call, so a locale change applies without new
            // instances.
            return TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == 1;
        }
    }

    public static class SimpleHeuristic extends BaseHeuristic {
        public final boolean defaultIsRtl;

        public SimpleHeuristic(DirectionAlgorithm algorithm, boolean defaultIsRtl) {
            super(algorithm);
            this.defaultIsRtl = defaultIsRtl;
        }

        @Override // com.solrerio.TextDirectionRules.BaseHeuristic
        public boolean isDefaultRtl() {
            return this.defaultIsRtl;
        }
    }

    /**
     * Maps Character directionality: LEFT_TO_RIGHT (0) gives 1, RIGHT_TO_LEFT and
     * RIGHT_TO_LEFT_ARABIC (1, 2) give 0, and anything else gives 2.
     */
    public static int isRtlText(int directionality) {
        if (directionality != 0) {
            if (directionality != 1 && directionality != 2) {
                return 2;
            }
            return 0;
        }
        return 1;
    }

    /**
     * Same as isRtlText, except that LRE and LRO (14, 15) also give 1, and RLE and RLO (16, 17)
     * fall through to 0.
     */
    public static int isRtlTextOrFormat(int directionality) {
        if (directionality != 0) {
            if (directionality != 1 && directionality != 2) {
                switch (directionality) {
                    case 14:
                    case 15:
                        return 1;
                    case 16:
                    case 17:
                        break;
                    default:
                        return 2;
                }
            }
            return 0;
        }
        return 1;
    }
}
