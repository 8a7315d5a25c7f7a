/*
 * Gives CodeTable values code names as long constants; several of them only alias earlier codes in
 * this class. Static finals initialise in declaration order, so each alias reads a code declared
 * above it that already holds its value.
 */
package unnamed;

/**
 * 取自 CodeTable 的常量；部分常量是其他常量的别名。
 */
public abstract class EventCodes {
    public static final long code0 = CodeTable.value23;
    public static final long code1 = CodeTable.value4;
    public static final long code2 = CodeTable.value6;
    public static final long code3 = CodeTable.value21;
    public static final long code4 = CodeTable.value34;
    public static final long code5 = CodeTable.value12;
    public static final long code6 = CodeTable.value8;
    public static final long code7 = CodeTable.value1;
    public static final long code8 = CodeTable.value0;
    public static final long code9 = CodeTable.value30;
    public static final long code10 = CodeTable.value29;
    /**
     * Alias of code10, so both equal CodeTable.value29.
     */
    public static final long code11 = code10;
    public static final long code12 = CodeTable.value32;
    public static final long code13 = CodeTable.value37;
    public static final long code14 = CodeTable.value36;
    /**
     * Same value as code14, which is CodeTable.value36.
     */
    public static final long code15 = code14;
    public static final long code16 = CodeTable.value39;
    /**
     * Alias of code6, so it equals CodeTable.value8.
     */
    public static final long code17 = code6;
    public static final long code18 = CodeTable.value24;
    public static final long code19 = CodeTable.value44;
    public static final long code20 = CodeTable.value43;
    /**
     * Same value as code20, which is CodeTable.value43.
     */
    public static final long code21 = code20;
    public static final long code22 = CodeTable.value46;
    public static final long code23 = CodeTable.value25;
    public static final long code24 = CodeTable.value27;
    public static final long code25 = CodeTable.value33;
    public static final long code26 = CodeTable.value35;
    public static final long code27 = code26;
    /**
     * Equal to code4, and so to CodeTable.value34.
     */
    public static final long code28 = code4;
    public static final long code29 = CodeTable.value7;
    public static final long code30 = CodeTable.value40;
    public static final long code31 = CodeTable.value42;
    public static final long code32 = code31;
    public static final long code33 = CodeTable.value41;
    /**
     * code34, and code35 after it, both chain back to code0, which is CodeTable.value23.
     */
    public static final long code34 = code0;
    public static final long code35 = code34;
    public static final long code36 = CodeTable.value20;
    public static final long code37 = CodeTable.value19;
    public static final long code38 = CodeTable.value18;
    public static final long code39 = CodeTable.value22;
    public static final long code40 = CodeTable.value9;
    public static final long code41 = CodeTable.value17;
    public static final long code42 = CodeTable.value28;
    public static final long code43 = CodeTable.value47;
    public static final long code44 = CodeTable.value49;
    /**
     * Alias of code44, so it equals CodeTable.value49.
     */
    public static final long code45 = code44;
    public static final long code46 = CodeTable.value48;
}
