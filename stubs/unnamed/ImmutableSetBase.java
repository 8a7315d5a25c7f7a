/* Stand-in for the immutable-collections library's set base: a read-only set that copies itself out. */
package unnamed;

import java.util.AbstractSet;

public abstract class ImmutableSetBase extends AbstractSet<Object> {
    /** Copies the elements to the front of array and returns how many were copied. */
    public abstract int copyInto(Object[] array);
}
