/*
 * Stand-in for the bundled UI runtime's slot-table writer, with the members that a change-list
 * operation reads: the group records (groups, five ints per group), the slots, the anchors, the
 * gaps, and the current group. No gap is kept open here, so an index is its own address and
 * inserting or removing space only adjusts the records it names.
 */
package unnamed;

import java.util.ArrayList;

public final class SlotWriter {
    public int[] groups = new int[0];
    public Object[] slots = new Object[0];
    public final ArrayList<Anchor> anchors = new ArrayList<>();
    /** Start of the group gap. */
    public int groupGapStart;
    /** Start, length and owner of the slot gap. */
    public int slotsGapStart;
    public int slotsGapLen;
    public int slotsGapOwner;
    /** Nesting of inserts in progress. */
    public int insertCount;
    /** Current group, its end, and its parent. */
    public int currentGroup;
    public int currentGroupEnd;
    public int parent;

    /** Address of a group index. */
    public int groupIndexToAddress(int index) {
        return index;
    }

    /** Index of the first slot of the group at address. */
    public int dataIndex(int[] groups, int address) {
        return address * 5 + 4 < groups.length ? groups[address * 5 + 4] : slots.length;
    }

    /** Address of a slot index. */
    public int dataIndexToDataAddress(int index) {
        return index;
    }

    /** Anchor of a slot index given the slot gap. */
    public static int dataIndexToDataAnchor(int index, int gapStart, int gapLength, int capacity) {
        return index;
    }

    /** Number of groups. */
    public int getSize() {
        return groups.length / 5;
    }

    /** Location of an anchor. */
    public int anchorIndex(Anchor anchor) {
        return anchor.location < 0 ? getSize() + anchor.location : anchor.location;
    }

    /** Opens room for count slots in the group at parent. */
    public void insertSlots(int count, int parent) {
        slots = java.util.Arrays.copyOf(slots, slots.length + count);
    }

    /** Opens room for count groups. */
    public void insertGroups(int count) {
        groups = java.util.Arrays.copyOf(groups, groups.length + count * 5);
    }

    /** Removes count groups from start; true when anchors went with them. */
    public boolean removeGroups(int start, int count) {
        return false;
    }

    /** Points the parent anchors of the groups from start to end at parent. */
    public void fixParentAnchorsFor(int parent, int end, int start) {
    }

    /** Removes count slots from start, owned by group. */
    public void removeSlots(int start, int count, int group) {
    }

    /** Moves the current slot by count. */
    public void emit(int count) {
    }
}
