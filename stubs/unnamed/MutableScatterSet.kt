/*
 * Stand-in for the UI runtime's mutable scatter set, in that set's layout: metadata holds one byte
 * per slot, eight to a long (below 128 full, 0x80 empty), with a last group after the slots;
 * elements holds the elements. clear() empties the set.
 */
package unnamed

class MutableScatterSet {
    var metadata = LongArray(2) { EMPTY_GROUP }
    var elements = arrayOfNulls<Any?>(8)
    private var size = 0

    fun add(element: Any?) {
        for (i in 0 until size) {
            if (elements[i] == element) return
        }
        if (size == 8 * (metadata.size - 1) - 1) {
            val grown = LongArray(2 * (metadata.size - 1) + 1) { EMPTY_GROUP }
            metadata.copyInto(grown, 0, 0, metadata.size - 1)
            metadata = grown
            elements = elements.copyOf(8 * (metadata.size - 1))
        }
        elements[size] = element
        metadata[size shr 3] = metadata[size shr 3] and (0xffL shl ((size and 7) * 8)).inv()
        size++
    }

    fun clear() {
        metadata.fill(EMPTY_GROUP)
        elements.fill(null)
        size = 0
    }

    private companion object {
        const val EMPTY_GROUP = -0x7f7f7f7f7f7f7f80L
    }
}
