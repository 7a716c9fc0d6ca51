/*
 * Renders three dots into a 200×300 DrawView under Robolectric's native graphics and reads pixels
 * back from its screenshot. Pen mode 0 colours the gap between the first two dots, while pen mode
 * 1 leaves that gap transparent.
 */
package com.qualezo.note.surfaceview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** The reply board draws strokes (pen mode 0) or only the dots themselves (pen mode 1, MyApplication.isDrawStoke off). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DrawViewTest {

    private Bitmap write(int penMode) {
        DrawView view = new DrawView(RuntimeEnvironment.getApplication());
        // With the background off, any pixel no dot reached can read as alpha 0.
        view.setDrawBg(false);
        view.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 200, 300);
        view.setPenMode(penMode);
        view.processDot(20f, 50f, 300, 0, Color.RED);
        view.processDot(120f, 50f, 300, 1, Color.RED);
        view.processDot(120f, 50f, 0, 2, Color.RED);
        return view.getScreenshot();
    }

    @Test
    public void strokeModeJoinsTheDotsAndDotModeMarksOnlyThem() {
        Bitmap stroke = write(0);
        // x 70 lies between the dots at x 20 and x 120 on row 50, so only a joining stroke reaches
        // it.
        assertTrue(red(stroke.getPixel(70, 50)));
        assertTrue(red(stroke.getPixel(20, 50)));

        Bitmap dots = write(1);
        assertEquals(0, Color.alpha(dots.getPixel(70, 50)));
        assertTrue(red(dots.getPixel(120, 50)));
    }

    private static boolean red(int pixel) {
        // A pixel counts as red when it is visible, with full red and no green; blue is not
        // checked.
        return Color.alpha(pixel) > 0 && Color.red(pixel) == 255 && Color.green(pixel) == 0;
    }
}
