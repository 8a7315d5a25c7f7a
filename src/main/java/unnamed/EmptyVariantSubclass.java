/*
 * Declares a final subclass of Variant that adds no members.
 */
package unnamed;

public final class EmptyVariantSubclass extends Variant {
}
