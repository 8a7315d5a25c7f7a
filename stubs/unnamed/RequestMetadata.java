/*
 * Stand-in for the bundled camera library's capture-request metadata.
 */
package unnamed;

public interface RequestMetadata {
}
