/* Stand-in for the UI runtime's typeface request, the typeface cache's key. */
package unnamed;

import java.util.Objects;

/**
 * Key of the typeface cache: two requests are equal when family, weight number, style, synthesis
 * and loader key all match.
 */
public final class TypefaceRequest {
    public final FontFamilySpec family;
    public final FontWeightValue weight;
    public final int style;
    public final int synthesis;
    public final Object loaderKey;

    public TypefaceRequest(FontFamilySpec family, FontWeightValue weight, int style, int synthesis, Object loaderKey) {
        this.family = family;
        this.weight = weight;
        this.style = style;
        this.synthesis = synthesis;
        this.loaderKey = loaderKey;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof TypefaceRequest)) {
            return false;
        }
        TypefaceRequest that = (TypefaceRequest) other;
        return Objects.equals(family, that.family) && weight.weight == that.weight.weight && style == that.style
                && synthesis == that.synthesis && Objects.equals(loaderKey, that.loaderKey);
    }

    @Override
    public int hashCode() {
        return Objects.hash(family, weight.weight, style, synthesis, loaderKey);
    }
}
