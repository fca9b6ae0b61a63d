package com.solrerio;

import com.google.zxing.datamatrix.encoder.HighLevelEncoder;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Stand-in for the character tests and the encodation look-ahead of the Data Matrix copy. The
 * look-ahead is the served ZXing encoder's own (not public there, so it is reached by reflection).
 */
public final class EncodingUtils {
    private static Method lookAheadTest;

    private EncodingUtils() {
    }

    public static boolean isDigit(char c) {
        return c >= '0' && c <= '9';
    }

    public static boolean isExtendedAscii(char c) {
        return c >= 128 && c <= 255;
    }

    public static int countConsecutiveDigits(CharSequence msg, int startpos) {
        return HighLevelEncoder.determineConsecutiveDigitCount(msg, startpos);
    }

    /**
     * Returns the encodation (0 ASCII, 1 C40, 2 TEXT, 3 X12, 4 EDIFACT, 5 BASE256) best suited
     * for the message from startpos on, given the current one.
     */
    public static synchronized int lookAheadTest(CharSequence msg, int startpos, int currentMode) {
        try {
            if (lookAheadTest == null) {
                Method method = HighLevelEncoder.class.getDeclaredMethod("lookAheadTest", CharSequence.class, int.class, int.class);
                method.setAccessible(true);
                lookAheadTest = method;
            }
            return (Integer) lookAheadTest.invoke(null, msg, startpos, currentMode);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            throw new IllegalStateException(cause);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
