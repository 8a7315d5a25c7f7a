/* Stand-in for a bundled library's second provided component. */
package unnamed;

public interface SecondaryComponent {
}
