/*
 * Stand-in for the UI runtime's paragraph entry of a multi-paragraph layout: the paragraph, its
 * text range, its first global line and its vertical extent.
 */
package unnamed;

public final class ParagraphInfo {
    public AndroidParagraph paragraph;
    public int startIndex;
    public int endIndex;
    public int startLineIndex;
    public float top;
    public float bottom;

    /** A text offset within this paragraph, clamped to its range. */
    public int toLocalIndex(int index) {
        return Math.max(startIndex, Math.min(endIndex, index)) - startIndex;
    }
}
