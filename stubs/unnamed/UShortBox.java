/*
 * Stand-in for the boxed form of the standard library's UShort, whose box Java cannot construct:
 * it holds the raw short bits.
 */
package unnamed;

public final class UShortBox {
    public final short data;

    public UShortBox(short data) {
        this.data = data;
    }
}
