/*
 * Walks a trie of Object arrays both ways, keeping in roots the arrays on the path from the root
 * (slot 0) to the current leaf (slot rootSize - 1). next and previous change index and then
 * re-descend only the levels whose index segments changed. When index reaches size, the path stays
 * on the last element's leaf and isLastLeaf records this.
 */
package unnamed;

public final class ArrayIterator extends IteratorBase {
	public boolean isLastLeaf;
	public int rootSize;
	public Object[] roots;

	public ArrayIterator(Object[] root, int index, int size, int height) {
		super(index, size);
		this.rootSize = height;
		// When starting at the end, the path is filled for index - 1, so previous can read the
		// last element without descending again.
		Object[] path = new Object[height];
		this.roots = path;
		boolean atEnd = index == size;
		this.isLastLeaf = atEnd;
		path[0] = root;
		fillRoots(index - (atEnd ? 1 : 0), 1);
	}

	public final Object currentElement() {
		// The low five bits pick the leaf slot, so index 37 reads slot 5.
		int leafIndex = this.index & 31;
		Object obj = this.roots[this.rootSize - 1];
		obj.getClass();
		return ((Object[]) obj)[leafIndex];
	}

	// Descends from the given level down to the leaf that holds the given index.
	public final void fillRoots(int index, int level) {
		int shift = (this.rootSize - level) * 5;
		while (level < this.rootSize) {
			Object[] path = this.roots;
			Object obj = path[level - 1];
			obj.getClass();
			path[level] = ((Object[]) obj)[TrieIndex.indexSegment(index, shift)];
			shift -= 5;
			level++;
		}
	}

	public final void moveToLeaf(int segment) {
		int shift = 0;
		// Counts the low segments equal to segment (0 after a step forward, 31 after a step back).
		// Each one means a level wrapped, so the path is refilled from that many levels above the
		// leaf.
		while (TrieIndex.indexSegment(this.index, shift) == segment) {
			shift += 5;
		}
		if (shift > 0) {
			fillRoots(this.index, (this.rootSize - 1) - (shift / 5) + 1);
		}
	}

	@Override
	public final Object next() {
		if (!hasNext()) {
			ErrorReporter.throwNoSuchElement();
			return null;
		}
		Object currentElement = currentElement();
		int next = this.index + 1;
		this.index = next;
		if (next == this.size) {
			this.isLastLeaf = true;
			return currentElement;
		}
		moveToLeaf(0);
		return currentElement;
	}

	@Override
	public final Object previous() {
		if (!hasPrevious()) {
			ErrorReporter.throwNoSuchElement();
			return null;
		}
		this.index--;
		if (this.isLastLeaf) {
			this.isLastLeaf = false;
			return currentElement();
		}
		moveToLeaf(31);
		return currentElement();
	}
}
