/*
 * Stand-in for the bundled UI runtime's vector image: its name and default size in dp. Its path
 * data is not kept, since nothing is drawn.
 */
package unnamed;

public final class VectorImage {
    public final String name;
    public final float defaultWidth;
    public final float defaultHeight;

    public VectorImage(String name, float defaultWidth, float defaultHeight) {
        this.name = name;
        this.defaultWidth = defaultWidth;
        this.defaultHeight = defaultHeight;
    }
}
