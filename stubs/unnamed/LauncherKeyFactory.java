/*
 * Stand-in for the activity library's key factory of a remembered result launcher (kind 1): a
 * new random key each time it is asked.
 */
package unnamed;

import java.util.UUID;
import kotlin.jvm.functions.Function0;

public final class LauncherKeyFactory implements Function0 {
    public LauncherKeyFactory(int kind) {
    }

    @Override
    public Object invoke() {
        return UUID.randomUUID().toString();
    }
}
