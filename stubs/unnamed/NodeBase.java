/*
 * Stand-in for the UI runtime's composition context (the parent context of a composer and its
 * subcompositions), with the members NodeOwnerDelegate overrides. It extends
 * CompositionContextHandle, the name the subcompose state gives the same parent context.
 */
package unnamed;

import java.util.Set;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

public abstract class NodeBase extends CompositionContextHandle {
    public abstract ResolvedValue resolve(ResolveKey key);

    public abstract void incrementDepth();

    public abstract CoroutineContext getScope();

    public abstract boolean isValid();

    public abstract boolean isRetained();

    public abstract boolean isAlive();

    public abstract void unlink(NodeRef ref);

    public abstract long getId();

    public abstract void addChild(Node node);

    public abstract OwnerNode getOwnerNode();

    public abstract void release(NodeRef ref);

    public abstract void attachTo(NodeRef ref);

    public abstract void removeChild(Node node);

    public abstract void decrementDepth();

    public abstract void addObserverSet(Set set);

    public abstract boolean isTracked();

    public abstract ScopeValue getCachedValue();

    public abstract ResultHandle obtain(ObtainRequest request);

    public abstract void forward(NodeRef ref, Function2 block);
}
