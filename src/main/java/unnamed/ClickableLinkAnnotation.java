/*
 * A link annotation identified by a string tag with an optional interaction listener. Equality and
 * hashing cover both fields, while toString shows only the tag.
 */
package unnamed;

public final class ClickableLinkAnnotation extends LinkAnnotation
{
    public final String tag;
    public final InteractionListener listener;
    
    public ClickableLinkAnnotation(final String tag, final InteractionListener listener) {
        this.tag = tag;
        this.listener = listener;
    }
    
    @Override
    public final boolean equals(final Object o) {
        // tag must be non-null, or equals and hashCode throw; listener may be null and is compared
        // through Objects.equals.
        if (this != o) {
            return o instanceof ClickableLinkAnnotation && this.tag.equals(((ClickableLinkAnnotation)o).tag) && java.util.Objects.equals(this.listener, ((ClickableLinkAnnotation)o).listener);
        }
        return true;
    }
    
    @Override
    public final int hashCode() {
        // Example: tag "a" (hash 97) with a null listener gives (97 * 31 + 0) * 31 = 93217.
        final int hash = this.tag.hashCode() * 31;
        final InteractionListener listener = this.listener;
        return (hash + (listener != null ? listener.hashCode() : 0)) * 31;
    }
    
    @Override
    public final String toString() {
        // The listener is left out, so two unequal annotations can print the same.
        return new StringBuilder("LinkAnnotation.Clickable(tag=").append(this.tag).append(')').toString();
    }
}
