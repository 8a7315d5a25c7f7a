/*
 * Singleton element that creates NodeState(0, null, 15), does nothing on update, equals only
 * itself and has a fixed hash.
 */
package unnamed;

public final class NodeFactory extends NodeElement {
	public static final NodeFactory INSTANCE = new NodeFactory();

	@Override
	public final StateBase create() {
		return new NodeState(0, null, 15);
	}

	@Override
	public final void update(StateBase node) {
		NodeState state = (NodeState) node;
	}

	@Override
	public final boolean equals(Object obj) {
		return obj == this;
	}

	@Override
	public final int hashCode() {
		return 1739042953;
	}
}
