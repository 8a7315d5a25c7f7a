/* Stand-in for the flag that an Animatable run's frame step sets when the value hit a bound. */
package unnamed;

public final class BoundFlag {
    public boolean reached;
}
