/*
 * Stand-in for the UI runtime's font family resolver entry of a span text: its typeface loader
 * and the chain of typefaces still loading.
 */
package unnamed;

public final class FamilyEntry {
    public Object loader;
    public PendingSpans pending;
}
