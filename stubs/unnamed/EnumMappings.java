/* Stand-in for the bundled library's enum switch table that EnumMappingDefaults loads with itself. */
package unnamed;

public final class EnumMappings {
    public static final int[] mapping = new int[0];

    private EnumMappings() {
    }
}
