/* Stand-in for the bundled camera library's image output configuration interface. */
package unnamed;

public interface ImageOutputSettings {
}
