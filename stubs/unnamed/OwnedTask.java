/*
 * Stand-in for a lambda class of the bundled coroutine library that StatusLambda kind 0 builds
 * from a value, its owner and its scope; it only keeps them.
 */
package unnamed;

public final class OwnedTask {
    public final Object value;
    public final TaskOwner owner;
    public final TaskScope scope;
    public final int kind;

    public OwnedTask(Object value, TaskOwner owner, TaskScope scope, int kind) {
        this.value = value;
        this.owner = owner;
        this.scope = scope;
        this.kind = kind;
    }
}
