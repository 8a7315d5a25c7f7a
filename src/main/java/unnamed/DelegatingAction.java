/*
 * Carries out a three-argument call whose behaviour depends on the kind chosen at construction.
 * Kind 0 passes the receiver function, the extra value and the third argument to
 * CallbackInvoker.invokeWith. Any other kind treats the receiver as a Spannable and the extra
 * value as a FamilyHolder. It resolves a typeface from the font parameters in the first argument
 * and sets it as a span between the offsets in the second and third arguments. Both branches
 * return Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import android.graphics.Typeface;
import android.text.Spannable;

public final class DelegatingAction implements TriFunction {
    /**
     * Picks the branch in apply: 0 for the callback call, any other value for the typeface span.
     */
    public final int kind;
    public final Object receiver;
    public final Object extra;

    public DelegatingAction(int kind, Object receiver, Object extra) {
        this.kind = kind;
        this.receiver = receiver;
        this.extra = extra;
    }

    @Override
    public final Object apply(Object first, Object second, Object third) {
        int kind = this.kind;
        Object unit = Unit.INSTANCE;
        Object extra = this.extra;
        Object receiver = this.receiver;
        switch (kind) {
            case 0:
                // The first two arguments are unused here; only the third is cast and used, as the
                // continuation.
                CallbackInvoker.invokeWith((Function2) receiver, extra, (Continuation) third);
                return unit;
            default:
                Spannable spannable = (Spannable) receiver;
                FamilyHolder holder = (FamilyHolder) extra;
                FontRequestParams params = (FontRequestParams) first;
                int start = ((Integer) second).intValue();
                int end = ((Integer) third).intValue();
                FontFamily family = params.family;
                FontStyle style = params.style;
                // Absent style, weight and width default to FontStyle.NORMAL, 0 and 65535.
                if (style == null) {
                    style = FontStyle.NORMAL;
                }
                WeightSpec weight = params.weight;
                int weightValue = weight != null ? weight.value : 0;
                WidthSpec width = params.width;
                int widthValue = width != null ? width.value : 65535;
                FamilyEntry entry = (FamilyEntry) holder.entry;
                TypefaceResult typefaceResult = ((TypefaceLoader) entry.loader).loadTypeface(family, style, weightValue, widthValue);
                Object resultObj;
                // A cached result provides its typeface at once. Otherwise a PendingSpans is built
                // from the result and the entry's current pending value, stored back on the entry,
                // and its value is used instead.
                if (typefaceResult.isCached) {
                    resultObj = typefaceResult.typeface;
                    // getClass throws NullPointerException when the chosen object is null, so a
                    // null typeface never reaches setSpan.
                    resultObj.getClass();
                } else {
                    PendingSpans pending = new PendingSpans(typefaceResult, entry.pending);
                    entry.pending = pending;
                    resultObj = pending.value;
                    resultObj.getClass();
                }
                spannable.setSpan(new SpanWrapper(1, (Typeface) resultObj), start, end, 33);
                return unit;
        }
    }
}
