/* Stand-in for the bundled UI runtime's modifier node that is told each new measured size. */
package unnamed;

public interface Toggleable {
    boolean isEnabled();

    void setValue(long packedSize);
}
