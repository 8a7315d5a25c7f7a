/*
 * Stand-in for a merged class of the bundled UI runtime; the callers use it to make state, and
 * to keep a remembered state that holds the newest value passed in.
 */
package unnamed;

public final class TraceNames {
    private TraceNames() {
    }

    /** The core library's trace label, merged into this class: name cut to the platform's 127 characters. */
    public static String sectionName(String name) {
        return name.length() <= 127 ? name : name.substring(0, 127);
    }

    public static MutableState mutableStateOf(Object value) {
        return new MutableState(value);
    }

    public static MutableState rememberUpdatedState(Object value, Composer composer) {
        Object stored = composer.rememberedValue();
        if (stored == EmptySentinel.EMPTY) {
            stored = new MutableState(value);
            composer.updateRememberedValue(stored);
        }
        MutableState state = (MutableState) stored;
        state.setValue(value);
        return state;
    }
}
