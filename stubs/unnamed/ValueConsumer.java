/* Stand-in for the bundled core library's consumer of one value. */
package unnamed;

public interface ValueConsumer {
    void accept(Object value);
}
