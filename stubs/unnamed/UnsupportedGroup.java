/* Stand-in for the camera library's feature-group result: the combination is not supported. */
package unnamed;

public final class UnsupportedGroup {
}
