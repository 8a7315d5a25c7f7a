/*
 * Stand-in for a merged class of the bundled UI runtime; the callers use it for vector painters.
 */
package unnamed;

import android.content.Context;

public final class ValueHelpers {
    private ValueHelpers() {
    }

    /** A painter for image, remembered until the image changes; its size is the default size in px. */
    public static ImagePainter rememberVectorPainter(VectorImage image, Composer composer) {
        Context context = (Context) composer.consume(LocalValues.context);
        float density = context == null ? 1.0f : context.getResources().getDisplayMetrics().density;
        boolean changed = composer.changed(image);
        Object painter = composer.rememberedValue();
        if (changed || painter == EmptySentinel.EMPTY) {
            long width = Float.floatToRawIntBits(image.defaultWidth * density);
            long height = Float.floatToRawIntBits(image.defaultHeight * density);
            painter = new ImagePainter(image.name, width << 32 | height & 0xffffffffL);
            composer.updateRememberedValue(painter);
        }
        return (ImagePainter) painter;
    }
}
