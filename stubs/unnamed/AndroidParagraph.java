/* Stand-in for the UI runtime's Android paragraph: its text layout. */
package unnamed;

public final class AndroidParagraph {
    public ParagraphLayout textLayout;
}
