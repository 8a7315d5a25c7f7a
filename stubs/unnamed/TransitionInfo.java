/*
 * Stand-in for the fragment library's transition info: the operation it belongs to.
 */
package unnamed;

public final class TransitionInfo {
    public final Object operation;

    public TransitionInfo(Object operation) {
        this.operation = operation;
    }
}
