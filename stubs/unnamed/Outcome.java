/*
 * Stand-in for the bundled library base class of an operation's outcome; FailureResult is its
 * failure case.
 */
package unnamed;

public abstract class Outcome {
}
