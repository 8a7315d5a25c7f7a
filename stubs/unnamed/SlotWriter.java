/*
 * Stand-in for the bundled UI runtime's slot-table writer, with the members that a change-list
 * operation reads under their short names: the group records (b, five ints per group), the slots
 * (c), the anchors (d), the gaps, and the current group. No gap is kept open here, so an index is
 * its own address and inserting or removing space only adjusts the records it names.
 */
package unnamed;

import java.util.ArrayList;

public final class SlotWriter {
    public int[] b = new int[0];
    public Object[] c = new Object[0];
    public final ArrayList<Anchor> d = new ArrayList<>();
    /** Start of the group gap. */
    public int g;
    /** Start, length and owner of the slot gap. */
    public int k;
    public int l;
    public int m;
    /** Nesting of inserts in progress. */
    public int n;
    /** Current group, its end, and its parent. */
    public int t;
    public int u;
    public int v;

    /** Address of a group index. */
    public int q(int index) {
        return index;
    }

    /** Index of the first slot of the group at address. */
    public int f(int[] groups, int address) {
        return address * 5 + 4 < groups.length ? groups[address * 5 + 4] : c.length;
    }

    /** Address of a slot index. */
    public int g(int index) {
        return index;
    }

    /** Anchor of a slot index given the slot gap. */
    public static int h(int index, int gapStart, int gapLength, int capacity) {
        return index;
    }

    /** Number of groups. */
    public int o() {
        return b.length / 5;
    }

    /** Location of an anchor. */
    public int c(Anchor anchor) {
        return anchor.a < 0 ? o() + anchor.a : anchor.a;
    }

    /** Opens room for count slots in the group at parent. */
    public void w(int count, int parent) {
        c = java.util.Arrays.copyOf(c, c.length + count);
    }

    /** Opens room for count groups. */
    public void v(int count) {
        b = java.util.Arrays.copyOf(b, b.length + count * 5);
    }

    /** Removes count groups from start; true when anchors went with them. */
    public boolean H(int start, int count) {
        return false;
    }

    /** Points the parent anchors of the groups from start to end at parent. */
    public void l(int parent, int end, int start) {
    }

    /** Removes count slots from start, owned by group. */
    public void I(int start, int count, int group) {
    }

    /** Moves the current slot by count. */
    public void emit(int count) {
    }
}
