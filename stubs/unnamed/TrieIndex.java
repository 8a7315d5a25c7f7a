/* Stand-in for the persistent-collections library's trie helper: the 5-bit slot of index at shift. */
package unnamed;

public final class TrieIndex {
    private TrieIndex() {
    }

    public static int indexSegment(int index, int shift) {
        return (index >> shift) & 31;
    }
}
