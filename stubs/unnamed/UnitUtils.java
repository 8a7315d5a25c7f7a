/*
 * Stand-in for a merged class of the bundled UI runtime; the callers take text sizes in sp from
 * it. A size packs the unit (1 for sp) in the upper 32 bits and the float value in the lower. It
 * also holds the app's court-id extra of a MatchActivity Intent (COURT_ID, which StartMatchTask
 * puts).
 */
package unnamed;

public final class UnitUtils {
    static final long SP = 1L << 32;
    public static final String COURT_ID = "COURT_ID";

    private UnitUtils() {
    }

    public static long sp(int value) {
        return SP | Float.floatToRawIntBits(value) & 0xffffffffL;
    }

    /** The size as the dump prints it, e.g. 14.0sp; 0 is no size. */
    static String describe(long size) {
        return size == 0L ? null : Float.intBitsToFloat((int) size) + (size >>> 32 == 1L ? "sp" : "");
    }

    /** The court id of a MatchActivity Intent; "" when it has none. */
    public static String courtIdOf(android.content.Intent intent) {
        String courtId = intent.getStringExtra(COURT_ID);
        return courtId == null ? "" : courtId;
    }
}
