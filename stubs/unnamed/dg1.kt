/*
 * Stand-in for the UI runtime's mutable scatter set under its obfuscated name, in that set's
 * layout: a holds one metadata byte per slot, eight to a long (below 128 full, 0x80 empty), with
 * a last group after the slots; b holds the elements. b() empties the set.
 */
package unnamed

class dg1 {
    var a = LongArray(2) { EMPTY_GROUP }
    var b = arrayOfNulls<Any?>(8)
    private var size = 0

    fun add(element: Any?) {
        for (i in 0 until size) {
            if (b[i] == element) return
        }
        if (size == 8 * (a.size - 1) - 1) {
            val metadata = LongArray(2 * (a.size - 1) + 1) { EMPTY_GROUP }
            a.copyInto(metadata, 0, 0, a.size - 1)
            a = metadata
            b = b.copyOf(8 * (a.size - 1))
        }
        b[size] = element
        a[size shr 3] = a[size shr 3] and (0xffL shl ((size and 7) * 8)).inv()
        size++
    }

    fun b() {
        a.fill(EMPTY_GROUP)
        b.fill(null)
        size = 0
    }

    private companion object {
        const val EMPTY_GROUP = -0x7f7f7f7f7f7f7f80L
    }
}
