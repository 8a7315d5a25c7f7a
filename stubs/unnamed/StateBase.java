/* Stand-in for the bundled UI runtime's modifier node: its kind masks and the next node in the chain. */
package unnamed;

public class StateBase {
    public int kindMask;
    public int childKindMask;
    public StateBase next;
}
