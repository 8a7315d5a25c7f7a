/*
 * Stand-in for the UI runtime's paragraph layout cache of a text node: the settings it lays out
 * with, its history bits, and the laid-out paragraph, which invalidate drops.
 */
package unnamed;

public final class LayoutCache {
    public String familyName;
    public StyleSpec fontStyle;
    public TypefaceResolver fontSettings;
    public int fontWeight;
    public boolean italic;
    public int fontStretch;
    public int fontVariation;
    public int stateBits;
    public Object paragraph;

    public void invalidate() {
        paragraph = null;
    }
}
