/*
 * Stand-in for the bundled UI runtime's disposable-effect result: what a disposable effect's
 * block returns, disposed when the effect leaves or its keys change.
 */
package unnamed;

public interface DisposableEffectResult {
    void dispose();
}
