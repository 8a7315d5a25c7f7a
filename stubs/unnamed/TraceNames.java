/*
 * Stand-in for a merged class of the bundled UI runtime; the callers use it to make state.
 */
package unnamed;

public final class TraceNames {
    private TraceNames() {
    }

    public static MutableState mutableStateOf(Object value) {
        return new MutableState(value);
    }
}
