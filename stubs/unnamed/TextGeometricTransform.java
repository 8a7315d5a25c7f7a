/* Stand-in for the UI runtime's text geometric transform: scale and skew of text. */
package unnamed;

public final class TextGeometricTransform {
}
