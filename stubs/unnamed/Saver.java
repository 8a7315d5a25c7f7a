/*
 * Stand-in for the UI runtime's state saver: restore turns a saved value back into the value that
 * was remembered. AUTO keeps values as they are.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public final class Saver {
    public static final Saver AUTO = new Saver(value -> value);

    public final Function1 restore;

    public Saver(Function1 restore) {
        this.restore = restore;
    }
}
