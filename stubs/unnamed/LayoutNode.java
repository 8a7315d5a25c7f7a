/*
 * Stand-in for the bundled UI runtime's layout node. It keeps what the node setters give it (the
 * measure policy, the resolved locals, the key hash and the modifier), the text and text style of
 * a text node, the view of a hosted Android view, and its children. It is not measured or drawn:
 * the tree is dumped as indented text, and a click runs the handler of a clickable node.
 */
package unnamed;

import java.util.ArrayList;
import kotlin.jvm.functions.Function0;

public final class LayoutNode extends TreeLayoutNode {
    public Object policy;
    public CompositionContext locals;
    public int keyHash;
    public Modifier modifier = ModifierCompanion.INSTANCE;
    public String text;
    /** Colour, size and weight of a text node, as the dump shows them. */
    public String textStyle;
    public android.view.View view;
    public LayoutNode parent;
    public final ArrayList<LayoutNode> children = new ArrayList<>();
    /** Layout state that the runtime's measure code reads; nodes here stay unmeasured. */
    public LayoutNode lookaheadRoot;
    public SubcomposeNodeState subcomposeState;
    public int width;
    public final LayoutDelegate layoutDelegate = new LayoutDelegate();

    public void setMeasurePolicy(MeasurePolicy policy) {
        this.policy = policy;
    }

    /** The children as the runtime's node vector. */
    public SlotTable children() {
        SlotTable vector = new SlotTable(children.toArray());
        vector.size = children.size();
        return vector;
    }

    /** The children's lookahead measurables: none, as nodes here are not measured. */
    public java.util.List lookaheadChildMeasurables() {
        return java.util.Collections.emptyList();
    }

    /** The click handler of this node's modifier, or null when the node is not clickable. */
    public Function0<?> clickHandler() {
        for (Modifier element : modifier.elements()) {
            if (element instanceof ModifierElement && ((ModifierElement) element).onClick != null) {
                return ((ModifierElement) element).onClick;
            }
        }
        return null;
    }

    /** One line per node, children indented by two spaces. */
    public String dump() {
        StringBuilder out = new StringBuilder();
        dump(out, 0);
        return out.toString();
    }

    private void dump(StringBuilder out, int depth) {
        for (int i = 0; i < depth; i++) {
            out.append("  ");
        }
        out.append(policy);
        if (text != null) {
            out.append(" \"").append(text).append('"');
        }
        if (textStyle != null) {
            out.append(' ').append(textStyle);
        }
        if (view != null) {
            out.append(" view=").append(view.getClass().getSimpleName());
        }
        for (Modifier element : modifier.elements()) {
            out.append(' ').append(element);
        }
        out.append('\n');
        for (LayoutNode child : children) {
            child.dump(out, depth + 1);
        }
    }

    /** The first node, in tree order, whose text or content description equals label. */
    public LayoutNode find(String label) {
        if (label.equals(text) || modifier.describes(label)) {
            return this;
        }
        for (LayoutNode child : children) {
            LayoutNode found = child.find(label);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Clicks the node that shows label: the handler of the nearest clickable node at or above
     * it runs. Returns false when no such node is found.
     */
    public boolean click(String label) {
        for (LayoutNode node = find(label); node != null; node = node.parent) {
            Function0<?> handler = node.clickHandler();
            if (handler != null) {
                handler.invoke();
                return true;
            }
        }
        return false;
    }
}
