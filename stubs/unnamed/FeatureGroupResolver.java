/* Stand-in for the UI runtime's composition observer holder that a composer's context is made with. */
package unnamed;

public final class FeatureGroupResolver {
}
