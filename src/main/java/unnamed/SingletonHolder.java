/*
 * Three shared instances, each owning a SlotTable built over its own new sixteen-element array.
 */
package unnamed;

public final class SingletonHolder {
    public static final SingletonHolder primary = new SingletonHolder();
    public static final SingletonHolder secondary = new SingletonHolder();
    public static final SingletonHolder tertiary = new SingletonHolder();
    public final SlotTable slots = new SlotTable(new Object[16]);
}
