/* Stand-in for the core library's typeface compat: the implementation it makes typefaces with. */
package unnamed;

public final class TypefaceCompat {
    public static final TypefaceCompatImpl impl = new TypefaceCompatImpl();

    private TypefaceCompat() {
    }
}
