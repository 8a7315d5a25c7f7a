/*
 * Redraws one dialog button when a recomposition restarts it: the activity, label, style flag and
 * click handler captured at construction go back into MatchActivity.drawDialogButton unchanged.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import top.evdetor.app.MatchActivity;

/**
 * Restart block of MatchActivity.drawDialogButton: draws the button again with the same label,
 * style and click handler.
 */
public final class ButtonBlock implements Function2<Composer, Integer, Object> {
    public final MatchActivity activity;
    public final String label;
    public final boolean primary;
    public final Function0 onClick;
    public final int changed;

    public ButtonBlock(MatchActivity activity, String label, boolean primary, Function0 onClick, int changed) {
        this.activity = activity;
        this.label = label;
        this.primary = primary;
        this.onClick = onClick;
        this.changed = changed;
    }

    @Override
    public Object invoke(Composer composer, Integer changedArg) {
        // The incoming changedArg is ignored; every restart passes the change flags captured at
        // construction with their lowest bit set.
        activity.drawDialogButton(label, primary, onClick, composer, changed | 1);
        return kotlin.Unit.INSTANCE;
    }
}
