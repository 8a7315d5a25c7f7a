/*
 * Checks ColorUtils on worked numbers: source-over blending of two translucent colours, a zero
 * result from blendChannel, the D65 white point mapping to white in xyzToRgb, and negative
 * components giving black.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.graphics.Color;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ColorUtilsTest {
    @Test
    public void blendsSourceOverAndMapsD65WhiteToWhite() {
        // Two half-transparent colours give alpha 255 - 127 * 127 / 255 = 192.
        int blended = ColorUtils.blendColors(Color.argb(128, 255, 0, 0), Color.argb(128, 0, 0, 255));
        assertEquals(192, Color.alpha(blended));
        // Red 255 * 128 / 192 = 170; blue 255 * 128 * 127 / (192 * 255) = 84 with integer division.
        assertEquals(Color.rgb(170, 0, 84), blended | 0xff000000);
        assertEquals(0, ColorUtils.blendChannel(255, 0, 255, 0, 0));
        assertEquals(Color.WHITE, ColorUtils.xyzToRgb(95.047, 100.0, 108.883));
        assertEquals(Color.BLACK, ColorUtils.xyzToRgb(-10.0, -10.0, -10.0));
    }
}
