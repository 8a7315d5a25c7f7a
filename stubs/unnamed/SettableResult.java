/*
 * Stand-in for the concurrent-futures library's resolvable future: set once from outside.
 */
package unnamed;

public final class SettableResult extends FutureState {
    public boolean setResult(Object result) {
        if (ATOMIC_HELPER.casValue(this, null, result == null ? NULL_VALUE : result)) {
            complete(this);
            return true;
        }
        return false;
    }
}
