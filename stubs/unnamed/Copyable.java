/* Stand-in for the bundled UI runtime's parent-data modifier node: it writes its data into the parent data a child carries. */
package unnamed;

public interface Copyable {
    Object copyInto(Object parentData);
}
