/*
 * Stand-in for the UI runtime's saveable-state registry: values saved under a key before the
 * Activity was recreated, handed back once through consumeRestored. The host provides none, so
 * the local's default (null) is what callers see.
 */
package unnamed;

public interface SaveableStateRegistry {
    Object consumeRestored(String key);
}
