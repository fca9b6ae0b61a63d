/*
 * Robolectric tests of CounterAnimator's text animations and of CountUpCounter driving a
 * ProcessCircle. Each text test animates from 0 over 500 ms, then advances the main looper by a
 * second, well past the end, so only the final text and its spans are checked. The circle test
 * uses a zero duration and a single draw, then checks the listener, the percent and the colour.
 */
package com.solrerio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.widget.TextView;

import com.evlaria.chart.lib.ProcessCircle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** The dashboard's counting text views and the progress circle's count-up. */
@RunWith(RobolectricTestRunner.class)
public class CounterAnimatorTest {
    /**
     * Advancing the main looper 1000 ms covers twice the 500 ms duration used by the tests.
     */
    private static void finish() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
    }

    @Test
    public void stepsCountUpToTheGroupedTotal() {
        TextView text = new TextView(RuntimeEnvironment.getApplication());
        // The final text shows 12345 with a comma as thousands separator.
        CounterAnimator.animateCount(0, 12345, text, 500);
        finish();

        assertEquals("12,345", text.getText().toString());
    }

    @Test
    public void sleepMinutesShowAsHoursAndMinutesWithSmallUnits() {
        TextView text = new TextView(RuntimeEnvironment.getApplication());
        // 450 minutes is 7 h 30 m. The 0.5f is the relative size applied to the unit letters.
        CounterAnimator.animate(0, 450, text, 500, 0.5f);
        finish();

        CharSequence shown = text.getText();
        assertEquals("7h 30m", shown.toString());
        RelativeSizeSpan[] spans = ((Spanned) shown).getSpans(0, shown.length(), RelativeSizeSpan.class);
        // There is one span for "h" and one for "m", and the first uses the 0.5 factor.
        assertEquals(2, spans.length);
        assertEquals(0.5f, spans[0].getSizeChange(), 0f);
    }

    @Test
    public void plainPercentHasNoSmallSign() {
        TextView text = new TextView(RuntimeEnvironment.getApplication());
        CounterAnimator.animatePlainPercent(0, 80, text, 500);
        finish();

        assertEquals("80%", text.getText().toString());
        // The span check covers all three characters of "80%", so even the percent sign keeps full
        // size; the cast shows the text is still a Spanned.
        assertEquals(0, ((Spanned) text.getText()).getSpans(0, 3, RelativeSizeSpan.class).length);
    }

    @Test
    public void circleCountUpReachesTargetAndNotifies() {
        ProcessCircle circle = new ProcessCircle(RuntimeEnvironment.getApplication());
        CountUpCounter counter = new CountUpCounter(circle, 100);
        final boolean[] finished = {false};
        // With zero duration, one frame is enough to reach the target.
        counter.setDuration(0);
        counter.setAnimationListener(new CountUpCounter.ProgressAnimationListener() {
            @Override
            public void onAnimationFinished() {
                finished[0] = true;
            }
        });
        counter.start();
        // A draw on a 10 × 10 bitmap follows start, and after that the counter must be finished.
        circle.draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(10, 10, android.graphics.Bitmap.Config.ARGB_8888)));

        assertTrue(finished[0]);
        assertEquals(100, circle.getCurrentPercent());
        // At 100 percent the circle has switched to its doneColor.
        assertEquals(circle.doneColor, circle.getCurrentColor());
    }
}
