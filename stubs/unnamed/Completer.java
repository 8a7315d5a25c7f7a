/* Stand-in for the bundled future library's completer. */
package unnamed;

public interface Completer {
    boolean complete(Object value);
}
