/* Stand-in for the coroutine library's holder of a waiting continuation: it hands that continuation out. */
package unnamed;

import kotlin.coroutines.Continuation;

public interface ContinuationOwner {
    Continuation getContinuation();
}
