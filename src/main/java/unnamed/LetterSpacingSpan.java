/*
 * Applies a fixed letter spacing, held as an absolute amount, to text both when it is drawn and
 * when it is measured. Each time, it converts that amount to the em units the paint expects, using
 * the paint's current text size and horizontal scale.
 */
package unnamed;

import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

public final class LetterSpacingSpan extends MetricAffectingSpan {
    public final float spacing;
    public LetterSpacingSpan(float spacing) {
        this.spacing = spacing;
    }

    // Letter spacing is given in ems, so the absolute spacing is divided by the scaled text size.
    @Override
    public final void updateDrawState(TextPaint textPaint) {
        float textSize = textPaint.getTextSize();
        float scaledTextSize = textPaint.getTextScaleX() * textSize;
        // A zero scaled size leaves the paint untouched rather than dividing by zero; otherwise,
        // for example, spacing 2 at size 20 and scale 1 gives 0.1 em.
        if (scaledTextSize == 0.0f) {
            return;
        }
        textPaint.setLetterSpacing(this.spacing / scaledTextSize);
    }

    /**
     * Measuring uses the same conversion as drawing, so the measured width matches the drawn text.
     */
    @Override
    public final void updateMeasureState(TextPaint textPaint) {
        float textSize = textPaint.getTextSize();
        float scaledTextSize = textPaint.getTextScaleX() * textSize;
        if (scaledTextSize == 0.0f) {
            return;
        }
        textPaint.setLetterSpacing(this.spacing / scaledTextSize);
    }

}
