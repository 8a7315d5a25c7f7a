/* Stand-in for a bundled UI runtime holder of one state object. */
package unnamed;

public class StateContainer {
    public Object state;
}
