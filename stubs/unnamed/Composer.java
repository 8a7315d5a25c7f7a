/*
 * Stand-in for the bundled UI runtime's composer. It keeps a tree of keyed groups, each with its
 * remembered slots, matched by position and key on every pass; a group that a pass no longer
 * reaches is dropped and its remembered observers are forgotten. Nodes emitted between
 * startReusableNode and end(true) form the LayoutNode tree that ContentHost dumps. Every pass
 * runs the whole content again (shouldExecute always says yes), so restart scopes only keep the
 * block that their callers hand them. Measuring and drawing are not rebuilt.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Objects;

public final class Composer {
    /** Key of the group that startReusableNode opens. */
    static final int NODE_KEY = 125;
    /** Key of the group that startDefaults opens. */
    static final int DEFAULTS_KEY = -127;

    public long compoundKeyHash;
    public boolean inserting;
    final Composition composition;
    final Group rootGroup = new Group(0);
    private final ArrayList<Frame> frames = new ArrayList<>();
    private final ArrayList<LayoutNode> nodes = new ArrayList<>();
    private Frame frame;

    Composer(Composition composition) {
        this.composition = composition;
    }

    static final class Group {
        final int key;
        final ArrayList<Object> slots = new ArrayList<>();
        final ArrayList<Group> children = new ArrayList<>();
        LayoutNode node;
        RecomposeScope scope;

        Group(int key) {
            this.key = key;
        }
    }

    private static final class Frame {
        final Group group;
        final boolean inserting;
        final long hash;
        int slot;
        int child;

        Frame(Group group, boolean inserting, long hash) {
            this.group = group;
            this.inserting = inserting;
            this.hash = hash;
        }
    }

    /** Runs one pass of content from the root, with root as the parent of the nodes it emits. */
    void compose(LayoutNode root, kotlin.jvm.functions.Function2<Object, Object, Object> content) {
        frames.clear();
        nodes.clear();
        root.children.clear();
        nodes.add(root);
        push(new Frame(rootGroup, rootGroup.children.isEmpty() && rootGroup.slots.isEmpty(), 0L));
        content.invoke(this, 0);
        endGroup();
    }

    private void push(Frame next) {
        if (frame != null) {
            frames.add(frame);
        }
        frame = next;
        inserting = next.inserting;
        compoundKeyHash = next.hash;
    }

    private void startGroup(int key) {
        Group parent = frame.group;
        int index = frame.child;
        Group group = null;
        if (!frame.inserting) {
            // Looks ahead among the siblings not reached yet, so a group keeps its slots when a
            // branch before it appears or goes away.
            for (int i = index; i < parent.children.size(); i++) {
                if (parent.children.get(i).key == key) {
                    group = parent.children.remove(i);
                    break;
                }
            }
        }
        boolean fresh = group == null;
        if (fresh) {
            group = new Group(key);
        }
        parent.children.add(index, group);
        frame.child = index + 1;
        push(new Frame(group, frame.inserting || fresh, Long.rotateLeft(frame.hash, 3) ^ key ^ (31L * index)));
    }

    private void endGroup() {
        Group group = frame.group;
        while (group.children.size() > frame.child) {
            composition.discard(group.children.remove(group.children.size() - 1));
        }
        while (group.slots.size() > frame.slot) {
            composition.forget(group.slots.remove(group.slots.size() - 1));
        }
        if (frames.isEmpty()) {
            frame = null;
            return;
        }
        Frame parent = frames.remove(frames.size() - 1);
        frame = null;
        push(parent);
    }

    public void startRestartGroup(int key) {
        startGroup(key);
        if (frame.group.scope == null) {
            frame.group.scope = new RecomposeScope();
        }
    }

    public RecomposeScope endRestartGroup() {
        RecomposeScope scope = frame.group.scope;
        endGroup();
        return scope;
    }

    public void startReplaceGroup(int key) {
        startGroup(key);
    }

    /** Ends a node group when node is true, and a replace group otherwise. */
    public void end(boolean node) {
        if (node) {
            nodes.remove(nodes.size() - 1);
        }
        endGroup();
    }

    public void startDefaults() {
        startGroup(DEFAULTS_KEY);
    }

    public void endDefaults() {
        endGroup();
    }

    /** No composition-local provider changes between passes, so resolved defaults stay valid. */
    public boolean getDefaultsInvalid() {
        return false;
    }

    /** Every pass runs the bodies again; nothing is skipped. */
    public boolean shouldExecute(int forcedBit, boolean changed) {
        return true;
    }

    /** Keeps the rest of the current group as it stands, with the nodes it holds. */
    public void skipToGroupEnd() {
        Group group = frame.group;
        for (int i = frame.child; i < group.children.size(); i++) {
            attachKept(group.children.get(i));
        }
        frame.child = group.children.size();
        frame.slot = group.slots.size();
    }

    private void attachKept(Group group) {
        if (group.node != null) {
            nodes.get(nodes.size() - 1).children.add(group.node);
            return;
        }
        for (Group child : group.children) {
            attachKept(child);
        }
    }

    /** Reads the next slot of the current group; a new slot reads as EmptySentinel.EMPTY. */
    public Object rememberedValue() {
        Group group = frame.group;
        if (frame.slot < group.slots.size()) {
            return group.slots.get(frame.slot++);
        }
        group.slots.add(EmptySentinel.EMPTY);
        frame.slot++;
        return EmptySentinel.EMPTY;
    }

    /** Stores value in the slot that rememberedValue just read. */
    public void updateRememberedValue(Object value) {
        Object previous = frame.group.slots.set(frame.slot - 1, value);
        if (previous != value) {
            composition.forget(previous);
            composition.remember(value);
        }
    }

    private boolean compareAndStore(Object value, boolean byInstance) {
        Group group = frame.group;
        if (frame.slot < group.slots.size()) {
            Object stored = group.slots.get(frame.slot++);
            if (byInstance ? stored == value : Objects.equals(stored, value)) {
                return false;
            }
            group.slots.set(frame.slot - 1, value);
            return true;
        }
        group.slots.add(value);
        frame.slot++;
        return true;
    }

    public boolean changed(Object value) {
        return compareAndStore(value, false);
    }

    public boolean changed(boolean value) {
        return compareAndStore(value, false);
    }

    public boolean changed(int value) {
        return compareAndStore(value, false);
    }

    public boolean changedLong(long value) {
        return compareAndStore(value, false);
    }

    public boolean changedInstance(Object value) {
        return compareAndStore(value, true);
    }

    public Object consume(CompositionLocal local) {
        return composition.locals.containsKey(local) ? composition.locals.get(local) : local.defaultValue;
    }

    public CompositionContext currentCompositionLocalMap() {
        return composition.context;
    }

    public void startReusableNode() {
        startGroup(NODE_KEY);
    }

    public void createNode(ComposeNodeFactory factory) {
        frame.group.node = factory.create();
        attach(frame.group.node);
    }

    public void useNode() {
        attach(frame.group.node);
    }

    private void attach(LayoutNode node) {
        LayoutNode parent = nodes.get(nodes.size() - 1);
        node.parent = parent;
        node.children.clear();
        parent.children.add(node);
        nodes.add(node);
    }

    /** The node that the Updater calls of the open node group write to. */
    LayoutNode currentNode() {
        return nodes.get(nodes.size() - 1);
    }

    /**
     * Opens a node group for a composable of this runtime that emits one node, the way the
     * callers' inlined code does; the caller fills the node and closes it with end(true).
     */
    LayoutNode emitNode(Object policy, Modifier modifier) {
        CompositionContext locals = currentCompositionLocalMap();
        int keyHash = Long.hashCode(compoundKeyHash);
        startReusableNode();
        if (inserting) {
            createNode(NodeSlots.CONSTRUCTOR);
        } else {
            useNode();
        }
        Updater.set(this, NodeSlots.SET_MEASURE_POLICY, policy);
        Updater.set(this, NodeSlots.SET_RESOLVED_LOCALS, locals);
        Updater.setKeyHash(this, keyHash, NodeSlots.SET_COMPOSITE_KEY_HASH);
        Updater.set(this, NodeSlots.SET_MODIFIER, modifier == null ? ModifierCompanion.INSTANCE : modifier);
        return currentNode();
    }
}
