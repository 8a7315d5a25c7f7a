/*
 * Stand-in for the camera library's resolution selector: aspect-ratio strategy, resolution
 * strategy and filter.
 */
package unnamed;

public final class ResolutionSpec {
    public final LevelPolicy aspectRatio;
    public final Object strategy;
    public final Label filter;

    public ResolutionSpec(LevelPolicy aspectRatio, Object strategy, Label filter) {
        this.aspectRatio = aspectRatio;
        this.strategy = strategy;
        this.filter = filter;
    }
}
