/*
 * Stand-in for the bundled UI runtime's mutable interaction source, which a clickable modifier
 * reports presses to. Nothing here observes interactions, so it holds nothing.
 */
package unnamed;

public final class MutableInteractionSource {
}
