/*
 * Stand-in for the bundled UI runtime's restart scope: endRestartGroup returns it, and the caller
 * stores the block that draws the group again with the same arguments.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

public final class RecomposeScope {
    public Function2 block;
}
