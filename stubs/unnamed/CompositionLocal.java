/*
 * Stand-in for the bundled UI runtime's composition local: a key that content reads with
 * Composer.consume, answered by the value that the host provides, else by its default.
 */
package unnamed;

public final class CompositionLocal {
    public final String name;
    public final Object defaultValue;

    public CompositionLocal(String name, Object defaultValue) {
        this.name = name;
        this.defaultValue = defaultValue;
    }

    @Override
    public String toString() {
        return name;
    }
}
