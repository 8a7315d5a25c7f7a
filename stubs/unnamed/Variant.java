/* Stand-in for the bundled library's base class that EmptyVariantSubclass extends unchanged. */
package unnamed;

public class Variant {
}
