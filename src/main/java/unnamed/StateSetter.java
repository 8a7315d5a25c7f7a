package unnamed;

import kotlin.jvm.functions.Function0;

/**
 * Reads one screen state for NumberAuthBridge: mode 0 gives the state's value (the WebView), mode 1
 * whether the state's URL is an app page (WebPageUtilsKt.isNonSitePage).
 */
public final class StateSetter implements Function0 {
    public final MutableState state;
    public final int mode;

    public StateSetter(MutableState state, int mode) {
        this.state = state;
        this.mode = mode;
    }

    @Override
    public Object invoke() {
        if (mode == 1) {
            return WebPageUtilsKt.isNonSitePage(state);
        }
        return state.getValue();
    }
}
