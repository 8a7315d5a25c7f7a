package unnamed;

import java.util.ArrayList;

/**
 * Moves the group that lies offset siblings after the current group so that it sits at the current
 * position.
 */
public final class GroupMover extends OpSpec {
	public static final GroupMover INSTANCE = new GroupMover(1, 0, 2);

	public GroupMover(int intCount, int objectCount, int defaultsMask) {
		super(intCount, objectCount, defaultsMask);
	}

	@Override
	public final void apply(OperandList args, NodeApplier applier, SlotWriter writer, RememberTracker rememberTracker, OperationContext context) {
		int offset = args.getInt(0);
		// Moving is rejected while an insertion is in progress. An offset of 0 is a no-op.
		if (writer.n != 0) {
			RuntimeChecks.fail("Cannot move a group while inserting");
		}
		if (offset < 0) {
			RuntimeChecks.fail("Parameter offset is out of bounds");
		}
		if (offset == 0) {
			return;
		}
		int current = writer.t;
		int parent = writer.v;
		int currentEnd = writer.u;
		int group = current;
		// Each group record is 5 ints wide; the int at position 3 is the group's size.
		while (offset > 0) {
			group += writer.b[(writer.q(group) * 5) + 3];
			if (group > currentEnd) {
				RuntimeChecks.fail("Parameter offset is out of bounds");
			}
			offset--;
		}
		int[] groups = writer.b;
		int moveLen = groups[(writer.q(group) * 5) + 3];
		int destSlot = writer.f(writer.b, writer.q(writer.t));
		int srcSlot = writer.f(writer.b, writer.q(group));
		int[] sourceGroups = writer.b;
		int groupEnd = group + moveLen;
		int srcSlotEnd = writer.f(sourceGroups, writer.q(groupEnd));
		int moveSlotLen = srcSlotEnd - srcSlot;
		// Opens slot space and group space at the current group first. The source then sits after
		// the gap and can be copied without overlapping it.
		writer.w(moveSlotLen, Math.max(writer.t - 1, 0));
		writer.v(moveLen);
		// The group gap was opened before the current group, so the moved group now starts at groupEnd.
		int[] movedGroups = writer.b;
		int srcAddress = writer.q(groupEnd) * 5;
		kotlin.collections.ArraysKt.copyInto(movedGroups, movedGroups, writer.q(current) * 5, srcAddress, (moveLen * 5) + srcAddress);
		// Slots are copied only when the moved group owns data.
		if (moveSlotLen > 0) {
			Object[] slots = writer.c;
			int srcSlotAddress = writer.g(srcSlot + moveSlotLen);
			System.arraycopy(slots, srcSlotAddress, slots, destSlot, writer.g(srcSlotEnd + moveSlotLen) - srcSlotAddress);
		}
		int newSlotStart = srcSlot + moveSlotLen;
		// The data anchors of the moved groups are off by this many slots after the copy.
		int slotShift = newSlotStart - destSlot;
		int gapStart = writer.k;
		int gapLen = writer.l;
		int capacity = writer.c.length;
		int gapOwner = writer.m;
		int moveEnd = current + moveLen;
		// Rebase the data anchors of the moved groups onto their new slot positions.
		for (int index = current; index < moveEnd; index++) {
			int address = writer.q(index);
			int dataIndex = writer.f(movedGroups, address) - slotShift;
			int anchor = SlotWriter.h(dataIndex, gapOwner < address ? 0 : gapStart, gapLen, capacity);
			movedGroups[(address * 5) + 4] = SlotWriter.h(anchor, writer.k, writer.l, writer.c.length);
		}
		int movedEnd = groupEnd + moveLen;
		int size = writer.o();
		// Anchors inside the moved group's old range are taken out so they can be reinserted,
		// sorted, at their new positions.
		int anchorIndex = SlotTableKt.a(writer.d, groupEnd, size);
		ArrayList arrayList = new ArrayList();
		if (anchorIndex >= 0) {
			while (anchorIndex < writer.d.size()) {
				Anchor anchor = (Anchor) writer.d.get(anchorIndex);
				int location = writer.c(anchor);
				if (location < groupEnd || location >= movedEnd) {
					break;
				}
				arrayList.add(anchor);
				Anchor removed = (Anchor) writer.d.remove(anchorIndex);
			}
		}
		// This shift is negative. For example, current 4 and groupEnd 10 move each anchor by -6.
		int shift = current - groupEnd;
		int count = arrayList.size();
		for (int index = 0; index < count; index++) {
			Anchor anchor = (Anchor) arrayList.get(index);
			int location = writer.c(anchor) + shift;
			// Anchors at or after the gap are stored as a negative distance from size.
			if (location >= writer.g) {
				anchor.a = -(size - location);
			} else {
				anchor.a = location;
			}
			int insertAt = SlotTableKt.a(writer.d, location, size);
			writer.d.add(insertAt, anchor);
		}
		// Deletes the old copy of the group. Its anchors were already relocated, so any anchor
		// removed here is a failure.
		if (writer.H(groupEnd, moveLen)) {
			RuntimeChecks.fail("Unexpectedly removed anchors");
		}
		// Parent links are fixed up before the old slot copies are removed.
		writer.l(parent, writer.u, current);
		if (moveSlotLen > 0) {
			writer.I(newSlotStart, moveSlotLen, groupEnd - 1);
		}
	}
}
