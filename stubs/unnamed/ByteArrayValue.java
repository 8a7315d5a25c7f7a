/*
 * Stand-in for the boxed form of the standard library's UByteArray, whose box Java cannot
 * construct: it holds the byte storage.
 */
package unnamed;

public final class ByteArrayValue {
    public final byte[] storage;

    public ByteArrayValue(byte[] storage) {
        this.storage = storage;
    }
}
