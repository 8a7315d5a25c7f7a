/* Stand-in for the bundled UI runtime's subcompose measure scope: its layout direction (a), density (b) and font scale (c). */
package unnamed;

public final class s51 {
    public LayoutDirectionKind a = LayoutDirectionKind.Ltr;
    public float b = 1.0f;
    public float c = 1.0f;
}
