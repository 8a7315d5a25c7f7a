/*
 * Stand-in for the bundled UI runtime's remember observer: a remembered value that implements it
 * is told when it enters the composition, when it leaves, and when it was stored by a pass whose
 * changes never applied.
 */
package unnamed;

public interface RememberObserver {
    void onRemembered();

    void onForgotten();

    void onAbandoned();
}
