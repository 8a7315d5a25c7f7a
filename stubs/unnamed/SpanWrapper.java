/*
 * Stand-in for a merged span class of the UI runtime; kind 1 is the typeface span, which sets its
 * typeface on the paint that measures and draws the covered text.
 */
package unnamed;

import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

public final class SpanWrapper extends MetricAffectingSpan {
    public final int kind;
    public final Typeface typeface;

    public SpanWrapper(int kind, Typeface typeface) {
        this.kind = kind;
        this.typeface = typeface;
    }

    @Override
    public void updateMeasureState(TextPaint paint) {
        paint.setTypeface(typeface);
    }

    @Override
    public void updateDrawState(TextPaint paint) {
        paint.setTypeface(typeface);
    }
}
