/* Stand-in for the UI runtime's shared typeface cache. */
package unnamed;

public final class TypefaceCaches {
    public static final TypefaceCache shared = new TypefaceCache();

    private TypefaceCaches() {
    }
}
