/* Stand-in for the bundled library's result that ResultPayloadCallback receives. */
package unnamed;

public interface ResultPayload {
}
