/* Stand-in for a merged holder class of the UI runtime; for any kind it holds the platform typeface factory. */
package unnamed;

public final class ResolverHolder {
    public final Object resolver;

    public ResolverHolder(int kind) {
        this.resolver = new TypefaceFactory(kind);
    }
}
