/*
 * Stand-in for the bundled UI runtime's alignment: where content sits in its box, named for the
 * dump.
 */
package unnamed;

public final class Alignment {
    public final String name;

    Alignment(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
