package unnamed;

import kotlin.jvm.functions.Function2;

import top.evdetor.app.MatchActivity;

/**
 * MatchActivity's composable blocks, selected by kind: the restart blocks that draw a group again
 * (2 screen, 3/5 pending dialog, 6/7/8 match content, 10/11 login card, with the caller's changed
 * flags plus the force bit), the root content (9), the pending dialog's confirm button (4) and the
 * block handed to MatchEngine (13), whose body the first commit does not hold.
 */
public final class RecomposeBlock implements Function2<Composer, Integer, Object> {
    public final MatchActivity activity;
    public final int changed;
    public final int kind;

    public RecomposeBlock(MatchActivity activity, int changed, int kind) {
        this.activity = activity;
        this.changed = changed;
        this.kind = kind;
    }

    public RecomposeBlock(MatchActivity activity, int kind) {
        this(activity, 0, kind);
    }

    @Override
    public Object invoke(Composer composer, Integer changedArg) {
        switch (kind) {
            case 2:
                activity.drawScreen(changed | 1, composer);
                break;
            case 3:
            case 5:
                activity.drawPendingDialog(changed | 1, composer);
                break;
            case 6:
            case 7:
            case 8:
                activity.drawMatchContent(changed | 1, composer);
                break;
            case 10:
            case 11:
                activity.drawLoginRequest(changed | 1, composer);
                break;
            case 9:
                activity.drawScreen(0, composer);
                break;
            case 4:
                activity.drawDialogButton("\u786e\u5b9a", true, new MatchActivityAction(activity, 9), composer, 0);
                break;
            default:
                break;
        }
        return kotlin.Unit.INSTANCE;
    }
}
