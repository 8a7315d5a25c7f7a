/*
 * Moves the sibling group found offset groups after the writer's current group so that it sits in
 * front of the current group. A group gap of the moved group's size and a matching slot gap are
 * opened, its records and slot data are copied in, and its data anchors are rebased. Anchors
 * inside it are shifted, the old copy is removed, and parent anchors are fixed. The single operand
 * is the int offset, and 0 does nothing.
 */
package unnamed;

import java.util.ArrayList;

public final class GroupMover extends OpSpec {
	public static final GroupMover INSTANCE = new GroupMover(1, 0, 2);

	public GroupMover(int intCount, int objectCount, int defaultsMask) {
		super(intCount, objectCount, defaultsMask);
	}

	@Override
	public final void apply(OperandList args, NodeApplier applier, SlotWriter writer, RememberTracker rememberTracker, OperationContext context) {
		int offset = args.getInt(0);
		// A move is only allowed while no insert is open.
		if (writer.insertCount != 0) {
			RuntimeChecks.fail("Cannot move a group while inserting");
		}
		if (offset < 0) {
			RuntimeChecks.fail("Parameter offset is out of bounds");
		}
		if (offset == 0) {
			return;
		}
		int current = writer.currentGroup;
		int parent = writer.parent;
		int currentEnd = writer.currentGroupEnd;
		int group = current;
		// Each group record is 5 ints wide; the int at position 3 is the group's size.
		while (offset > 0) {
			// The walk adds each sibling's size: with current 10 and a size of 3, an offset of 1
			// reaches group 13, and going past currentEnd fails.
			group += writer.groups[(writer.groupIndexToAddress(group) * 5) + 3];
			if (group > currentEnd) {
				RuntimeChecks.fail("Parameter offset is out of bounds");
			}
			offset--;
		}
		int[] groups = writer.groups;
		int moveLen = groups[(writer.groupIndexToAddress(group) * 5) + 3];
		// destSlot is where the current group's data begins; srcSlot to srcSlotEnd covers the
		// moved group's data and its children's.
		int destSlot = writer.dataIndex(writer.groups, writer.groupIndexToAddress(writer.currentGroup));
		int srcSlot = writer.dataIndex(writer.groups, writer.groupIndexToAddress(group));
		int[] sourceGroups = writer.groups;
		int groupEnd = group + moveLen;
		int srcSlotEnd = writer.dataIndex(sourceGroups, writer.groupIndexToAddress(groupEnd));
		int moveSlotLen = srcSlotEnd - srcSlot;
		// Slots are inserted before groups. After both gaps are open, the old data sits
		// moveSlotLen slots further on, which is why the copy source below adds it.
		writer.insertSlots(moveSlotLen, Math.max(writer.currentGroup - 1, 0));
		writer.insertGroups(moveLen);
		// The group gap was opened before the current group, so the moved group now starts at groupEnd.
		int[] movedGroups = writer.groups;
		int srcAddress = writer.groupIndexToAddress(groupEnd) * 5;
		// Copies moveLen records of 5 ints from the group's shifted position into the gap at
		// current.
		kotlin.collections.ArraysKt.copyInto(movedGroups, movedGroups, writer.groupIndexToAddress(current) * 5, srcAddress, (moveLen * 5) + srcAddress);
		if (moveSlotLen > 0) {
			Object[] slots = writer.slots;
			int srcSlotAddress = writer.dataIndexToDataAddress(srcSlot + moveSlotLen);
			System.arraycopy(slots, srcSlotAddress, slots, destSlot, writer.dataIndexToDataAddress(srcSlotEnd + moveSlotLen) - srcSlotAddress);
		}
		int newSlotStart = srcSlot + moveSlotLen;
		// slotShift is how far back the moved data travelled, and it is taken off each copied data
		// index.
		int slotShift = newSlotStart - destSlot;
		int gapStart = writer.slotsGapStart;
		int gapLen = writer.slotsGapLen;
		int capacity = writer.slots.length;
		int gapOwner = writer.slotsGapOwner;
		int moveEnd = current + moveLen;
		// Rebase the data anchors of the moved groups onto their new slot positions.
		for (int index = current; index < moveEnd; index++) {
			int address = writer.groupIndexToAddress(index);
			int dataIndex = writer.dataIndex(movedGroups, address) - slotShift;
			int anchor = SlotWriter.dataIndexToDataAnchor(dataIndex, gapOwner < address ? 0 : gapStart, gapLen, capacity);
			movedGroups[(address * 5) + 4] = SlotWriter.dataIndexToDataAnchor(anchor, writer.slotsGapStart, writer.slotsGapLen, writer.slots.length);
		}
		int movedEnd = groupEnd + moveLen;
		int size = writer.getSize();
		int anchorIndex = SlotTableKt.locationOf(writer.anchors, groupEnd, size);
		ArrayList movedAnchors = new ArrayList();
		// Anchors from groupEnd up to movedEnd belong to the moved group. They are taken out here,
		// and the loop stops at the first anchor outside that range.
		if (anchorIndex >= 0) {
			while (anchorIndex < writer.anchors.size()) {
				Anchor anchor = writer.anchors.get(anchorIndex);
				int location = writer.anchorIndex(anchor);
				if (location < groupEnd || location >= movedEnd) {
					break;
				}
				movedAnchors.add(anchor);
				writer.anchors.remove(anchorIndex);
			}
		}
		// The shift is negative: the anchors move back from groupEnd to current.
		int shift = current - groupEnd;
		int count = movedAnchors.size();
		for (int index = 0; index < count; index++) {
			Anchor anchor = (Anchor) movedAnchors.get(index);
			int location = writer.anchorIndex(anchor) + shift;
			if (location >= writer.groupGapStart) {
				// Locations at or after the group gap are stored as negative distances from size,
				// so size 100 and location 90 store -10.
				anchor.location = -(size - location);
			} else {
				anchor.location = location;
			}
			int insertAt = SlotTableKt.locationOf(writer.anchors, location, size);
			writer.anchors.add(insertAt, anchor);
		}
		// The moved anchors were already relocated, so removing the old copy must drop none.
		if (writer.removeGroups(groupEnd, moveLen)) {
			RuntimeChecks.fail("Unexpectedly removed anchors");
		}
		writer.fixParentAnchorsFor(parent, writer.currentGroupEnd, current);
		if (moveSlotLen > 0) {
			// The old data now starts at newSlotStart and is removed with the group before
			// groupEnd as its owner.
			writer.removeSlots(newSlotStart, moveSlotLen, groupEnd - 1);
		}
	}
}
