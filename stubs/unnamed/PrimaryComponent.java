/* Stand-in for a bundled library's first provided component. */
package unnamed;

public interface PrimaryComponent {
}
