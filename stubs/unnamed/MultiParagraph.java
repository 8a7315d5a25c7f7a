/*
 * Stand-in for the UI runtime's multi-paragraph text layout: its paragraphs in order, their
 * placeholder rects and its intrinsics (the annotated string it lays out).
 */
package unnamed;

import java.util.ArrayList;

public final class MultiParagraph {
    public final Intrinsics intrinsics = new Intrinsics();
    public final ArrayList paragraphInfoList = new ArrayList();
    public final ArrayList placeholderRects = new ArrayList();

    /** Throws IllegalArgumentException unless line is a line of this layout. */
    public void requireLineIndexInRange(int line) {
        int lineCount = 0;
        if (!paragraphInfoList.isEmpty()) {
            ParagraphInfo last = (ParagraphInfo) paragraphInfoList.get(paragraphInfoList.size() - 1);
            lineCount = last.startLineIndex + last.paragraph.textLayout.lineCount;
        }
        if (line < 0 || line >= lineCount) {
            throw new IllegalArgumentException("lineIndex(" + line + ") is out of bounds [0, " + lineCount + ")");
        }
    }

    /** The runtime's multi-paragraph intrinsics: the text it measures. */
    public static final class Intrinsics {
        public Object annotatedString;
    }
}
