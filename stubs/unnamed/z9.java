/* Stand-in for the UI runtime's Android paragraph (obfuscated name): its text layout. */
package unnamed;

public final class z9 {
    public ParagraphLayout textLayout;
}
