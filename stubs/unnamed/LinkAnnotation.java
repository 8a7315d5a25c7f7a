/* Stand-in for the bundled UI runtime's link annotation of a text span. */
package unnamed;

public abstract class LinkAnnotation {
}
