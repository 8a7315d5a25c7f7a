/* Stand-in for the bundled library's result that ResultCallback2 receives. */
package unnamed;

public interface ResultPayload {
}
