/*
 * PACKED_MAX is 2^50 - 1, because Math.min(0, 1023) shifts in zero.
 */
package unnamed;

public abstract class PackedValueConstants {
    public static final long PACKED_MAX = (long) Math.min(0, 1023) << 50 | 0x3ffffffffffffL;
    public static final int ZERO_INDEX = 0;
}
