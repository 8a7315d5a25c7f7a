/* Stand-in for the bundled library's marker object that loading Defaults makes once. */
package unnamed;

public final class DefaultMarker {
    public final int value;

    public DefaultMarker(int value) {
        this.value = value;
    }
}
