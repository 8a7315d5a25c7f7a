/* Stand-in for kotlin's coroutine context plus, under the name the font loader calls it by. */
package unnamed;

public final class ContextOps {
    private ContextOps() {
    }

    public static ContextElement combine(ContextElement first, ContextElement second) {
        return first.plus(second);
    }
}
