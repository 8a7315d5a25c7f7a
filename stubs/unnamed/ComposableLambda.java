/*
 * Stand-in for the bundled UI runtime's composable lambda: content passed around as a value. It
 * runs its block, a (composer, changed) or (scope, composer, changed) function, in a group keyed
 * by its key.
 */
package unnamed;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class ComposableLambda implements Function2<Object, Object, Object>, Function3<Object, Object, Object, Object> {
    public final int key;
    Object block;

    public ComposableLambda(int key, boolean tracked, Object block) {
        this.key = key;
        this.block = block;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        Composer c = (Composer) composer;
        c.startReplaceGroup(key);
        Object result = ((Function2) block).invoke(composer, changed);
        c.end(false);
        return result;
    }

    @Override
    public Object invoke(Object scope, Object composer, Object changed) {
        Composer c = (Composer) composer;
        c.startReplaceGroup(key);
        Object result = ((Function3) block).invoke(scope, composer, changed);
        c.end(false);
        return result;
    }
}
