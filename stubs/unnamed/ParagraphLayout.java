/*
 * Stand-in for the UI runtime's text layout of a paragraph: the platform Layout, its line count
 * and the top padding that its line positions include.
 */
package unnamed;

import android.text.Layout;

public final class ParagraphLayout {
    public Layout layout;
    public int lineCount;
    public int topPadding;

    public float getLineBaseline(int line) {
        return layout.getLineBaseline(line) + topPadding;
    }

    public float getLineTop(int line) {
        return layout.getLineTop(line) + topPadding;
    }
}
