// Stand-in for the text helper library's span range (not served).
package com.solrerio;

/**
 * A span to apply: its start and its length (kept in end).
 */
public class SpanRange {
    public final int start;
    public final int end;

    public SpanRange(int start, int end) {
        this.start = start;
        this.end = end;
    }
}
