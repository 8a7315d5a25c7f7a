/* Stand-in for the bundled UI runtime's arguments of one change-list operation. */
package unnamed;

public final class OperandList {
    public final int[] ints;

    public OperandList(int[] ints) {
        this.ints = ints;
    }

    public int getInt(int index) {
        return ints[index];
    }
}
