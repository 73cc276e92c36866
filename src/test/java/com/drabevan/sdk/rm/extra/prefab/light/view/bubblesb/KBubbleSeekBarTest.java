/*
 * Builds the bubble seek bar with no activity and exercises it in two ways. The first test taps
 * its middle and checks the listener callbacks in order. The second sets a colour from code and
 * reads back both the colour and the progress. Every listener callback is stored as a string, so
 * the order and the arguments can be asserted together.
 */
package com.drabevan.sdk.rm.extra.prefab.light.view.bubblesb;

import static org.junit.Assert.assertEquals;

import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * Job 103: the light panel's bubble seek bar: a drag reports user progress and the release; a
 * colour set from code comes back as the colour under the thumb.
 */
@RunWith(RobolectricTestRunner.class)
public class KBubbleSeekBarTest {

    @Test
    public void aDragReportsProgressAndTheRelease() {
        KBubbleSeekBar bar = new KBubbleSeekBar(RuntimeEnvironment.getApplication());
        // With a range of 2700 to 6500, the midpoint is (2700 + 6500) / 2 = 4600.
        bar.setMax(6500f);
        bar.setMin(2700f);
        // 1 << 30 is the bit pattern of MeasureSpec.EXACTLY, so the bar is measured at exactly
        // 1000 by 200 pixels.
        bar.measure(1000 | (1 << 30), 200 | (1 << 30));
        bar.layout(0, 0, 1000, 200);
        List<String> reported = new ArrayList<>();
        // Each callback appends its name and arguments, so the list records the order the bar
        // reports them in.
        bar.setOnProgressChangedListener(new KBubbleSeekBar.OnProgressChangedListener() {
            @Override
            public void onProgressChanged(KBubbleSeekBar b, int progress, float progressFloat, boolean fromUser) {
                reported.add("changed " + progress + " " + fromUser);
            }

            @Override
            public void onProgressActionUp(KBubbleSeekBar b, int progress, float progressFloat) {
                reported.add("up " + progress);
            }

            @Override
            public void onProgressFinally(KBubbleSeekBar b, int progress, float progressFloat, boolean fromUser) {
                reported.add("finally " + progress + " " + fromUser);
            }
        });
        long t = SystemClock.uptimeMillis();
        // The track runs between the thumb radius (10 px at density 1) from either side: x = 500
        // is its middle, 4600 K.
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 500, 100, 0));
        // The up event lands on the same point as the down, so no movement happens between them.
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, 500, 100, 0));

        assertEquals(4600, bar.getProgress());
        // Only the first entry and the last two are pinned, so any further changed reports in
        // between do not fail the test.
        assertEquals("changed 4600 true", reported.get(0));
        assertEquals("up 4600", reported.get(reported.size() - 2));
        // The finally report comes after the up report and still carries fromUser true.
        assertEquals("finally 4600 true", reported.get(reported.size() - 1));
    }

    @Test
    public void aColourSetFromCodeIsTheColourUnderTheThumb() {
        KBubbleSeekBar bar = new KBubbleSeekBar(RuntimeEnvironment.getApplication());
        bar.setProcessColor(Color.BLUE);
        assertEquals(Color.BLUE, bar.getCurrentColor());
        // No range is set in this test, so 67 is the progress on the bar's default scale for blue.
        assertEquals(67, bar.getProgress());
    }
}
