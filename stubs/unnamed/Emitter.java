/* Stand-in for the bundled camera library's receiver of built session configurations. */
package unnamed;

public interface Emitter {
    void emit(CaptureConfigHolder result);
}
