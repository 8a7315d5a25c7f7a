/* Stand-in for the bundled UI runtime's listener of a clicked text link. */
package unnamed;

public interface InteractionListener {
    void onClick(LinkAnnotation link);
}
