/*
 * Stand-in for the bundled UI runtime's text composable: it emits one text node that keeps the
 * text and the style that the dump shows. Text is not laid out or drawn.
 */
package unnamed;

public final class TextComposables {
    private TextComposables() {
    }

    public static void text(String text, Modifier modifier, long color, long fontSize, FontStyle fontWeight, FontFamily fontFamily,
            long letterSpacing, TextAlign textAlign, long lineHeight, int overflow, boolean softWrap, int maxLines,
            int minLines, Object style, Composer composer, int changed, int changed1, int defaults) {
        LayoutNode node = composer.emitNode("Text", modifier);
        node.text = text;
        StringBuilder textStyle = new StringBuilder("color=").append(ColorValues.describe(color == 0L ? ColorValues.BLACK : color));
        String size = UnitUtils.describe(fontSize);
        if (size != null) {
            textStyle.append(" size=").append(size);
        }
        if (fontWeight != null) {
            textStyle.append(' ').append(fontWeight);
        }
        if (fontFamily != null) {
            textStyle.append(' ').append(fontFamily);
        }
        if (textAlign != null) {
            textStyle.append(' ').append(textAlign);
        }
        node.textStyle = textStyle.toString();
        composer.end(true);
    }
}
