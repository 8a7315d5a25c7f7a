/* Stand-in for the bundled UI runtime's subcompose measure scope: its layout direction, density and font scale. */
package unnamed;

public final class SubcomposeScope {
    public LayoutDirectionKind layoutDirection = LayoutDirectionKind.Ltr;
    public float density = 1.0f;
    public float fontScale = 1.0f;
}
