/*
 * Stand-in for the UI runtime's text string modifier node: the settings FontStyleNode writes, the
 * cached text and draw cache, whether it is attached, and its layout cache (made on first use).
 */
package unnamed;

public final class FontStyleNodeState extends StateBase {
    public String familyName;
    public StyleSpec fontStyle;
    public TypefaceResolver fontSettings;
    public int fontWeight;
    public boolean italic;
    public int fontStretch;
    public int fontVariation;
    public Object cachedText;
    public Object drawCache;
    public boolean isAttached;
    private LayoutCache layoutCache;

    public LayoutCache getLayoutCache() {
        if (layoutCache == null) {
            layoutCache = new LayoutCache();
        }
        return layoutCache;
    }
}
