/*
 * Builds the plain-text debug summary shown in the locked screen's dark box, then an unlock button
 * under it; the text is rebuilt from the lens state, the overlay items and the crop on every
 * invocation.
 */
package unnamed;

import java.util.List;

import kotlin.jvm.functions.Function3;

import top.evdetor.app.MatchActivity;

/**
 * Content of the locked screen's dark box: the lens, the number of detection boxes with one line
 * per box, the crop box, and an unlock button (MatchActivityAction 8).
 */
public final class ChartBlock implements Function3<Object, Composer, Integer, Object> {
    public final MatchActivity activity;
    public final List items;
    public final CropOverlay crop;
    public final MutableState lens;

    public ChartBlock(MatchActivity activity, List items, CropOverlay crop, MutableState lens) {
        this.activity = activity;
        this.items = items;
        this.crop = crop;
        this.lens = lens;
    }

    @Override
    public Object invoke(Object boxScope, Composer composer, Integer changed) {
        // The first line carries the lens state's current value and the number of items, so an
        // empty list still yields a one-line summary.
        StringBuilder summary = new StringBuilder("\u955c\u5934 ").append(lens.getValue())
                .append(" \u00b7 \u68c0\u6d4b\u6846 ").append(items.size());
        for (Object element : items) {
            OverlayItem item = (OverlayItem) element;
            // Locale.US keeps a dot as the decimal separator on any device locale; e.g. trackId 3,
            // score 0.876 and centre (12.4, 5.6) give "#3 0.88 (12, 6)".
            summary.append(String.format(java.util.Locale.US, "\n#%d %.2f (%.0f, %.0f)", item.trackId, item.score,
                    item.centerX, item.centerY));
        }
        // Only the first crop rectangle is printed; a null crop or one with no rectangles adds no
        // line.
        if (crop != null && !crop.rects.isEmpty()) {
            RectData rect = (RectData) crop.rects.get(0);
            summary.append(String.format(java.util.Locale.US, "\n\u88c1\u526a %.0f,%.0f-%.0f,%.0f", rect.left, rect.top,
                    rect.right, rect.bottom));
        }
        TextComposables.text(summary.toString(), null, ColorValues.WHITE, UnitUtils.sp(12), null, null, 0L, null, 0L, 0,
                false, 0, 0, null, composer, 0, 0, 0);
        // Kind 8 of MatchActivityAction does the unlocking; false draws the button in its
        // non-primary style.
        activity.drawDialogButton("\u89e3\u9501", false, new MatchActivityAction(activity, 8), composer, 0);
        return kotlin.Unit.INSTANCE;
    }
}
