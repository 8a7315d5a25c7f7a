/*
 * Stand-in for the camera library's transformed future: the outcome of a function applied to
 * another future's value.
 */
package unnamed;

public final class TransformedFuture extends ChainedFuture {
}
