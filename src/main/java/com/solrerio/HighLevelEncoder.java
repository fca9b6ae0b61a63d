package com.solrerio;

import java.lang.reflect.Array;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import com.google.zxing.common.BitArray;

/**
 * Chooses the cheapest sequence of mode latches, shifts and binary shifts for a byte array by
 * keeping every undominated encoder state after each input byte.
 */
public final class HighLevelEncoder {
    public static final String[] MODE_NAMES;
    public static final int[][] LATCH_TABLE;
    public static final int[][] CHAR_MODES;
    public static final int[][] SHIFT_TABLE;
    public final byte[] input;

    static {
        String[] names = new String[]{"UPPER", "LOWER", "DIGIT", "MIXED", "PUNCT"};
        MODE_NAMES = names;
        // Rows and columns follow the order of MODE_NAMES.
        LATCH_TABLE = new int[][]{{0, 327708, 327710, 327709, 656318}, {590318, 0, 327710, 327709, 656318},
                {262158, 590300, 0, 590301, 932798}, {327709, 327708, 656318, 0, 327710},
                {327711, 656380, 656382, 656381, 0}};
        // In CHAR_MODES[mode][byte] a value of 0 means the byte has no code in that mode, so every
        // real code is at least 1.
        CHAR_MODES = (int[][]) Array.newInstance(Integer.TYPE, new int[]{5, 256});
        CHAR_MODES[0][32] = 1;
        for (int i = 65; i <= 90; i++) {
            // Example: 'A' (65) gets 2 and 'Z' (90) gets 27, because space already holds 1.
            CHAR_MODES[0][i] = (i - 65) + 2;
        }
        CHAR_MODES[1][32] = 1;
        for (int i = 97; i <= 122; i++) {
            CHAR_MODES[1][i] = (i - 97) + 2;
        }
        CHAR_MODES[2][32] = 1;
        for (int i = 48; i <= 57; i++) {
            CHAR_MODES[2][i] = (i - 48) + 2;
        }
        // After '0' to '9' take 2 to 11, ',' gets 12 and '.' gets 13.
        CHAR_MODES[2][44] = 12;
        CHAR_MODES[2][46] = 13;
        // The array index is the code. Byte 0 at index 0 stores 0, so it still counts as not
        // encodable in this mode.
        int[] mixedChars = new int[]{0, 32, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 27, 28, 29, 30, 31, 64, 92, 94, 95, 96, 124, 126, 127};
        for (int i = 0; i < mixedChars.length; i++) {
            CHAR_MODES[3][mixedChars[i]] = i;
        }
        // Zero entries are skipped. Indices 2 to 5 stay free for the pair codes set in encode. 39
        // appears twice, so the later write leaves it at 12.
        int[] punctChars = new int[]{0, 13, 0, 0, 0, 0, 33, 39, 35, 36, 37, 38, 39, 40, 41, 42, 43, 44, 45, 46, 47, 58, 59, 60, 61, 62, 63, 91, 93, 123, 125};
        for (int i = 0; i < punctChars.length; i++) {
            if (punctChars[i] > 0) {
                CHAR_MODES[4][punctChars[i]] = i;
            }
        }
        int[][] shiftTable = (int[][]) Array.newInstance(Integer.TYPE, new int[]{6, 6});
        SHIFT_TABLE = shiftTable;
        // Only the sign is read here: -1 means no shift from the row mode to the column mode.
        for (int[] row : shiftTable) {
            Arrays.fill(row, -1);
        }
        SHIFT_TABLE[0][4] = 0;
        SHIFT_TABLE[1][4] = 0;
        SHIFT_TABLE[1][0] = 28;
        SHIFT_TABLE[3][4] = 0;
        SHIFT_TABLE[2][4] = 0;
        SHIFT_TABLE[2][0] = 15;
    }

    public HighLevelEncoder(byte[] input) {
        this.input = input;
    }

    public BitArray encode() {
        Collection<EncoderState> states = Collections.singletonList(EncoderState.INITIAL_STATE);
        for (int index = 0; index < input.length; index++) {
            // Past the last byte nextChar is 0, which matches no pair, so a final byte is always
            // handled on its own.
            byte nextChar = index + 1 < input.length ? input[index + 1] : 0;
            // Two-character sequences "\r\n", ". ", ", " and ": " get a single punctuation code
            int pairCode;
            switch (input[index]) {
                case 13:
                    pairCode = nextChar == 10 ? 2 : 0;
                    break;
                case 44:
                    pairCode = nextChar == 32 ? 4 : 0;
                    break;
                case 46:
                    pairCode = nextChar == 32 ? 3 : 0;
                    break;
                case 58:
                    pairCode = nextChar == 32 ? 5 : 0;
                    break;
                default:
                    pairCode = 0;
                    break;
            }
            if (pairCode > 0) {
                states = stepShiftStates(states, index, pairCode);
                // A pair uses two bytes, so the loop skips the second one.
                index++;
            } else {
                states = stepStates(states, index);
            }
        }
        return Collections.min(states, new Comparator<EncoderState>() {
            @Override
            public int compare(EncoderState first, EncoderState second) {
                return first.getBitCount() - second.getBitCount();
            }
        }).toEncodedBits(input);
    }

    public final Collection<EncoderState> stepStates(Iterable<EncoderState> iterable, int index) {
        LinkedList<EncoderState> result = new LinkedList<>();
        for (EncoderState state : iterable) {
            addStateTransitions(state, index, result);
        }
        return simplifyStates(result);
    }

    /**
     * Adds every state that can follow state by encoding the byte at index.
     */
    public final void addStateTransitions(EncoderState state, int index, Collection<EncoderState> collection) {
        int charInMode;
        // Masking maps negative bytes to 128 to 255, so they stay valid CHAR_MODES indexes.
        char ch = (char) (this.input[index] & 255);
        Object inCurrentMode = CHAR_MODES[state.getMode()][ch] > 0 ? 1 : null;
        EncoderState stateNoBinary = null;
        int mode = 0;
        while (mode <= 4) {
            charInMode = CHAR_MODES[mode][ch];
            if (charInMode > 0) {
                // The closed binary shift is built once and shared by every mode tried below.
                if (stateNoBinary == null) {
                    stateNoBinary = state.endBinaryShift(index);
                }
                // A latch is added when the byte is absent from the current mode, when the target
                // is the current mode (plain append), or always for DIGIT.
                if (inCurrentMode == null || mode == state.getMode() || mode == 2) {
                    collection.add(stateNoBinary.latchAndAppend(mode, charInMode));
                }
                if (inCurrentMode == null && SHIFT_TABLE[state.getMode()][mode] >= 0) {
                    collection.add(stateNoBinary.shiftAndAppend(mode, charInMode));
                }
            }
            mode++;
        }
        // An open binary shift is always offered one more byte. Otherwise one is offered only when
        // the current mode cannot encode the byte.
        if (state.getBinaryShiftByteCount() > 0 || CHAR_MODES[state.getMode()][ch] == 0) {
            collection.add(state.addBinaryShiftChar(index));
        }
    }

    public static Collection<EncoderState> stepShiftStates(Iterable<EncoderState> iterable, int index, int pairCode) {
        LinkedList<EncoderState> result = new LinkedList<>();
        for (EncoderState state : iterable) {
            addShiftTransitions(state, index, pairCode, result);
        }
        return simplifyStates(result);
    }

    public static void addShiftTransitions(EncoderState state, int index, int pairCode, Collection<EncoderState> collection) {
        EncoderState stateNoBinary = state.endBinaryShift(index);
        collection.add(stateNoBinary.latchAndAppend(4, pairCode));
        if (state.getMode() != 4) {
            collection.add(stateNoBinary.shiftAndAppend(4, pairCode));
        }
        // ". " and ", " can also go as DIGIT codes. 16 - 3 = 13 is '.' and 16 - 4 = 12 is ',',
        // followed by code 1 for the space.
        if (pairCode == 3 || pairCode == 4) {
            collection.add(stateNoBinary.latchAndAppend(2, 16 - pairCode).latchAndAppend(2, 1));
        }
        if (state.getBinaryShiftByteCount() > 0) {
            // Both bytes of the pair are added raw.
            collection.add(state.addBinaryShiftChar(index).addBinaryShiftChar(index + 1));
        }
    }

    // Keeps only the states that are not dominated by another state
    public static Collection<EncoderState> simplifyStates(Iterable<EncoderState> iterable) {
        List<EncoderState> result = new LinkedList<>();
        for (EncoderState newState : iterable) {
            int add = 1;
            Iterator<EncoderState> iterator = result.iterator();
            while (iterator.hasNext()) {
                EncoderState oldState = iterator.next();
                // A new state that an existing state matches or beats is dropped. Existing states
                // that the new state matches or beats are removed.
                if (oldState.isBetterThanOrEqualTo(newState)) {
                    add = 0;
                    break;
                }
                if (newState.isBetterThanOrEqualTo(oldState)) {
                    iterator.remove();
                }
            }
            if (add != 0) {
                result.add(newState);
            }
        }
        return result;
    }
}
