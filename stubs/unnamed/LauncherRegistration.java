/*
 * Stand-in for the activity library's effect that registers a remembered launcher: it registers
 * the contract under the key, delivers each result to the newest callback, and unregisters when
 * the effect leaves.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class LauncherRegistration implements Function1 {
    private final LauncherHolder holder;
    private final ActivityResultRegistry registry;
    private final String key;
    private final PermissionContract contract;
    private final MutableState currentOnResult;

    public LauncherRegistration(LauncherHolder holder, ActivityResultRegistry registry, String key, PermissionContract contract,
            MutableState currentOnResult) {
        this.holder = holder;
        this.registry = registry;
        this.key = key;
        this.contract = contract;
        this.currentOnResult = currentOnResult;
    }

    @Override
    public Object invoke(Object scope) {
        holder.launcher = registry.register(key, contract, result -> {
            ((Function1) currentOnResult.getValue()).invoke(result);
            return Unit.INSTANCE;
        });
        return (DisposableEffectResult) holder::unregister;
    }
}
