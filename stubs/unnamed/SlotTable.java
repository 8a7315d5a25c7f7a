/* Stand-in for the bundled UI runtime's growable vector (items and size). */
package unnamed;

import java.util.Arrays;

public final class SlotTable {
    public Object[] items;
    public int size;

    public SlotTable(Object[] items) {
        this.items = items;
    }

    public void add(Object item) {
        if (size == items.length) {
            items = Arrays.copyOf(items, Math.max(16, size * 2));
        }
        items[size++] = item;
    }
}
