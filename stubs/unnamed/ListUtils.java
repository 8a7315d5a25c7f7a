/* Stand-in for the UI runtime's paragraph lookups: the index of the paragraph holding a text offset or a line. */
package unnamed;

import java.util.List;

public final class ListUtils {
    private ListUtils() {
    }

    public static int findParagraphByIndex(List paragraphs, int index) {
        for (int i = 0; i < paragraphs.size(); i++) {
            ParagraphInfo info = (ParagraphInfo) paragraphs.get(i);
            if (index < info.endIndex || i == paragraphs.size() - 1) {
                return i;
            }
        }
        return 0;
    }

    public static int findParagraphByLineIndex(List paragraphs, int line) {
        for (int i = 0; i < paragraphs.size(); i++) {
            ParagraphInfo info = (ParagraphInfo) paragraphs.get(i);
            if (line < info.startLineIndex + info.paragraph.textLayout.lineCount || i == paragraphs.size() - 1) {
                return i;
            }
        }
        return 0;
    }
}
