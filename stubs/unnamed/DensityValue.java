/* Stand-in for the bundled UI runtime's density: pixels per dp and the font scale. */
package unnamed;

public interface DensityValue {
    DensityValue ONE = new DensityValue() {
    };

    default float getDensityFactor() {
        return 1.0f;
    }

    default float getFontScaleFactor() {
        return 1.0f;
    }
}
