/* Stand-in for the bundled camera library's holder of a future's completer. */
package unnamed;

public class CompleterHolder {
    public Object completer;
}
