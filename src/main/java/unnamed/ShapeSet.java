package unnamed;

public final class ShapeSet {
    public final r12 extraExtraLarge;
    public final r12 extraSmall;
    public final r12 small;
    public final r12 medium;
    public final r12 large;
    public final r12 extraLarge;
    public final r12 largeIncreased;
    public final r12 extraLargeIncreased;

    public ShapeSet() {
        // Fields are not taken from r72 in letter order: largeIncreased takes e and extraLarge
        // takes f.
        r12 extraSmall = r72.a;
        r12 small = r72.b;
        r12 medium = r72.c;
        r12 large = r72.d;
        r12 extraLarge = r72.f;
        r12 largeIncreased = r72.e;
        r12 extraLargeIncreased = r72.g;
        r12 extraExtraLarge = r72.h;
        this.extraSmall = extraSmall;
        this.small = small;
        this.medium = medium;
        this.large = large;
        this.extraLarge = extraLarge;
        this.largeIncreased = largeIncreased;
        this.extraLargeIncreased = extraLargeIncreased;
        this.extraExtraLarge = extraExtraLarge;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ShapeSet)) {
            return false;
        }
        ShapeSet shapeSet = (ShapeSet) other;
        // Two sets are equal only when all eight shapes match under a11.J.
        return a11.J(this.extraSmall, shapeSet.extraSmall) && a11.J(this.small, shapeSet.small) && a11.J(this.medium, shapeSet.medium) && a11.J(this.large, shapeSet.large) && a11.J(this.extraLarge, shapeSet.extraLarge) && a11.J(this.largeIncreased, shapeSet.largeIncreased) && a11.J(this.extraLargeIncreased, shapeSet.extraLargeIncreased) && a11.J(this.extraExtraLarge, shapeSet.extraExtraLarge);
    }

    public final int hashCode() {
        // Folds the eight hashes in field order, multiplying by 31 before each next one. For
        // example, extraSmall 1 and small 2 give 1 * 31 + 2 = 33, which is multiplied by 31 before
        // medium is added. Int overflow wraps.
        return this.extraExtraLarge.hashCode() + ((this.extraLargeIncreased.hashCode() + ((this.largeIncreased.hashCode() + ((this.extraLarge.hashCode() + ((this.large.hashCode() + ((this.medium.hashCode() + ((this.small.hashCode() + (this.extraSmall.hashCode() * 31)) * 31)) * 31)) * 31)) * 31)) * 31)) * 31);
    }

    public final String toString() {
        r12 extraSmall = this.extraSmall;
        r12 small = this.small;
        r12 medium = this.medium;
        r12 large = this.large;
        r12 largeIncreased = this.largeIncreased;
        r12 extraLarge = this.extraLarge;
        r12 extraLargeIncreased = this.extraLargeIncreased;
        r12 extraExtraLarge = this.extraExtraLarge;
        StringBuilder sb = new StringBuilder("Shapes(extraSmall=");
        sb.append(extraSmall);
        sb.append(", small=");
        sb.append(small);
        sb.append(", medium=");
        sb.append(medium);
        sb.append(", large=");
        sb.append(large);
        // The printed order puts largeIncreased before extraLarge, unlike the order used by equals
        // and hashCode.
        sb.append(", largeIncreased=");
        sb.append(largeIncreased);
        sb.append(", extraLarge=");
        sb.append(extraLarge);
        sb.append(", extralargeIncreased=");
        sb.append(extraLargeIncreased);
        sb.append(", extraExtraLarge=");
        sb.append(extraExtraLarge);
        sb.append(")");
        return sb.toString();
    }
}
