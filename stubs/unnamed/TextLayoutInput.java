/* Stand-in for the UI runtime's text layout input: everything a text layout depends on. */
package unnamed;

import java.util.List;

public final class TextLayoutInput {
    public AnnotatedString text;
    public TextStyle style;
    public List placeholders;
    public int maxLines;
    public boolean softWrap;
    public int overflow;
    public DensityValue density;
    public LayoutDirectionKind layoutDirection;
    public TypefaceResolver fontFamilyResolver;
    public long constraints;
}
