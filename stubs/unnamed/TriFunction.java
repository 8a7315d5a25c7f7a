/*
 * Stand-in for a three-argument function under the name DelegatingAction implements (apply). It
 * is kotlin's Function3, which it extends; the name stays because renaming its two lines is past
 * this change's line budget.
 */
package unnamed;

import kotlin.jvm.functions.Function3;

public interface TriFunction extends Function3 {
    Object apply(Object first, Object second, Object third);

    @Override
    default Object invoke(Object first, Object second, Object third) {
        return apply(first, second, third);
    }
}
