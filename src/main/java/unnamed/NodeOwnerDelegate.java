/*
 * Serves as the context for one node. Most queries and lifecycle calls are forwarded to the
 * owner's parent context, while this class keeps its own id, flags, child set and observer sets.
 * Children are kept in insertion order. When a child is removed, or when all children are cleared,
 * its ref is taken out of every registered observer set. incrementDepth and decrementDepth change
 * the owner's depth counter, not a local one.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;

import kotlin.jvm.functions.Function2;

import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Set;

public final class NodeOwnerDelegate extends NodeBase {
   public final LinkedHashSet children;
   /**
    * Created lazily by addObserverSet. Null means no set has been registered yet, and removeChild
    * and clearChildren check for that before iterating.
    */
   public HashSet observerSets;
   public final long id;
   public final boolean enabled;
   public final Node owner;
   public final CachedState cachedValue;
   public final boolean tracked;

   public NodeOwnerDelegate(Node owner, long id, boolean enabled, boolean tracked, FeatureGroupResolver resolver) {
      this.owner = owner;
      this.id = id;
      this.enabled = enabled;
      this.tracked = tracked;
      this.children = new LinkedHashSet();
      // The cached state starts from the empty scope value and the default scale mode.
      // getCachedValue returns whatever value it currently holds.
      ScopeValue emptyScope = ScopeValue.empty;
      ScaleMode scaleMode = ScaleMode.defaultMode;
      this.cachedValue = new CachedState(emptyScope, scaleMode);
   }

   @Override
   public ResolvedValue resolve(ResolveKey key) {
      return this.owner.parentContext.resolve(key);
   }

   @Override
   public void incrementDepth() {
      this.owner.depth++;
   }

   @Override
   public CoroutineContext getScope() {
      return this.owner.parentContext.getScope();
   }

   @Override
   public boolean isValid() {
      return this.owner.parentContext.isValid();
   }

   @Override
   public boolean isRetained() {
      // Reports the enabled flag fixed at construction, not anything from the parent context.
      return this.enabled;
   }

   @Override
   public boolean isAlive() {
      return this.owner.parentContext.isAlive();
   }

   @Override
   public void unlink(NodeRef ref) {
      this.owner.parentContext.unlink(ref);
   }

   @Override
   public long getId() {
      return this.id;
   }

   @Override
   public void addChild(Node node) {
      this.children.add(node);
   }

   @Override
   public OwnerNode getOwnerNode() {
      return this.owner.ownerNode;
   }

   @Override
   public void release(NodeRef ref) {
      this.owner.parentContext.release(ref);
   }

   @Override
   public void attachTo(NodeRef ref) {
      // The owner's own node is attached to the parent before the given ref, so the parent always
      // receives the owner first.
      Node owner = this.owner;
      NodeBase parent = owner.parentContext;
      parent.attachTo(owner.ownerNode);
      parent.attachTo(ref);
   }

   @Override
   public void removeChild(Node node) {
      HashSet sets = this.observerSets;
      if (sets != null) {
         // The observer sets hold node refs rather than nodes, so the child's ref is removed from
         // each set before the child leaves the child set.
         for (Set set : (HashSet<Set>) sets) {
            set.remove(node.ref());
         }
      }

      this.children.remove(node);
   }

   @Override
   public void decrementDepth() {
      this.owner.depth--;
   }

   @Override
   public void addObserverSet(Set set) {
      HashSet sets = this.observerSets;
      if (sets == null) {
         sets = new HashSet();
         this.observerSets = sets;
      }

      sets.add(set);
   }

   @Override
   public boolean isTracked() {
      return this.tracked;
   }

   @Override
   public ScopeValue getCachedValue() {
      return (ScopeValue) this.cachedValue.getValue();
   }

   @Override
   public ResultHandle obtain(ObtainRequest request) {
      return this.owner.parentContext.obtain(request);
   }

   @Override
   public void forward(NodeRef ref, Function2 block) {
      this.owner.parentContext.forward(ref, block);
   }

   /**
    * Removes every child's ref from every observer set, then empties the child set. The observer
    * sets stay registered for later children.
    */
   public final void clearChildren() {
      LinkedHashSet children = this.children;
      // With no children the method does nothing, even when observer sets exist.
      if (!children.isEmpty()) {
         HashSet sets = this.observerSets;
         if (sets != null) {
            for (Node node : (LinkedHashSet<Node>) children) {
               for (Set set : (HashSet<Set>) sets) {
                  set.remove(node.ref());
               }
            }
         }
         children.clear();
      }
   }
}
