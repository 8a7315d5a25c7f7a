/*
 * Exposes the density, a packed size and the layout direction.
 */
package unnamed;

public interface DensityProvider {
    DensityValue getDensity();


    long getPackedSize();


    LayoutDirectionKind getLayoutDirection();
}
