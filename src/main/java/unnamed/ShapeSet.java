/*
 * Value holder for eight corner shapes, all filled from ShapeTokens constants by the no-argument
 * constructor, with equality, hashing and a readable string built over every shape.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class ShapeSet {
    public final CornerShape extraExtraLarge;
    public final CornerShape extraSmall;
    public final CornerShape small;
    public final CornerShape medium;
    public final CornerShape large;
    public final CornerShape extraLarge;
    public final CornerShape largeIncreased;
    public final CornerShape extraLargeIncreased;

    public ShapeSet() {
        this.extraSmall = ShapeTokens.EXTRA_SMALL;
        this.small = ShapeTokens.SMALL;
        this.medium = ShapeTokens.MEDIUM;
        this.large = ShapeTokens.LARGE;
        this.extraLarge = ShapeTokens.EXTRA_LARGE;
        this.largeIncreased = ShapeTokens.LARGE_INCREASED;
        this.extraLargeIncreased = ShapeTokens.EXTRA_LARGE_INCREASED;
        this.extraExtraLarge = ShapeTokens.EXTRA_EXTRA_LARGE;
    }

    /**
     * Identity is checked first; anything that is not a ShapeSet, null included, is unequal.
     */
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ShapeSet)) {
            return false;
        }
        ShapeSet shapeSet = (ShapeSet) other;
        // Two sets are equal only when all eight shapes match under Intrinsics.areEqual.
        return Intrinsics.areEqual(this.extraSmall, shapeSet.extraSmall) && Intrinsics.areEqual(this.small, shapeSet.small) && Intrinsics.areEqual(this.medium, shapeSet.medium) && Intrinsics.areEqual(this.large, shapeSet.large) && Intrinsics.areEqual(this.extraLarge, shapeSet.extraLarge) && Intrinsics.areEqual(this.largeIncreased, shapeSet.largeIncreased) && Intrinsics.areEqual(this.extraLargeIncreased, shapeSet.extraLargeIncreased) && Intrinsics.areEqual(this.extraExtraLarge, shapeSet.extraExtraLarge);
    }

    /**
     * Folds the eight hashes with multiplier 31 from extraSmall through extraExtraLarge, so
     * extraSmall ends up weighted by 31 to the seventh power. For example, if only
     * extraLargeIncreased hashes to 2 and the rest hash to 0, the result is 62. Products wrap on
     * int overflow, and equal sets give equal hashes because the same eight fields feed both
     * methods.
     */
    public final int hashCode() {
        return this.extraExtraLarge.hashCode() + ((this.extraLargeIncreased.hashCode() + ((this.largeIncreased.hashCode() + ((this.extraLarge.hashCode() + ((this.large.hashCode() + ((this.medium.hashCode() + ((this.small.hashCode() + (this.extraSmall.hashCode() * 31)) * 31)) * 31)) * 31)) * 31)) * 31)) * 31);
    }

    /**
     * Prints largeIncreased before extraLarge, unlike the field and equals order, and labels
     * extraLargeIncreased as extralargeIncreased.
     */
    public final String toString() {
        StringBuilder sb = new StringBuilder("Shapes(extraSmall=");
        sb.append(this.extraSmall);
        sb.append(", small=");
        sb.append(this.small);
        sb.append(", medium=");
        sb.append(this.medium);
        sb.append(", large=");
        sb.append(this.large);
        sb.append(", largeIncreased=");
        sb.append(this.largeIncreased);
        sb.append(", extraLarge=");
        sb.append(this.extraLarge);
        sb.append(", extralargeIncreased=");
        sb.append(this.extraLargeIncreased);
        sb.append(", extraExtraLarge=");
        sb.append(this.extraExtraLarge);
        sb.append(")");
        return sb.toString();
    }
}
