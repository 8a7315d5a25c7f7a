/* Stand-in for the bundled UI runtime's key-code table: each value stands for its own number. */
package unnamed;

public final class CodeTable {
    public static final long value0 = 0L;
    public static final long value1 = 1L;
    public static final long value4 = 4L;
    public static final long value6 = 6L;
    public static final long value7 = 7L;
    public static final long value8 = 8L;
    public static final long value9 = 9L;
    public static final long value12 = 12L;
    public static final long value17 = 17L;
    public static final long value18 = 18L;
    public static final long value19 = 19L;
    public static final long value20 = 20L;
    public static final long value21 = 21L;
    public static final long value22 = 22L;
    public static final long value23 = 23L;
    public static final long value24 = 24L;
    public static final long value25 = 25L;
    public static final long value27 = 27L;
    public static final long value28 = 28L;
    public static final long value29 = 29L;
    public static final long value30 = 30L;
    public static final long value32 = 32L;
    public static final long value33 = 33L;
    public static final long value34 = 34L;
    public static final long value35 = 35L;
    public static final long value36 = 36L;
    public static final long value37 = 37L;
    public static final long value39 = 39L;
    public static final long value40 = 40L;
    public static final long value41 = 41L;
    public static final long value42 = 42L;
    public static final long value43 = 43L;
    public static final long value44 = 44L;
    public static final long value46 = 46L;
    public static final long value47 = 47L;
    public static final long value48 = 48L;
    public static final long value49 = 49L;

    private CodeTable() {
    }
}
