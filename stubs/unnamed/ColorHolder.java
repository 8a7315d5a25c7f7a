/* Stand-in for the UI runtime's locale list as a span style holds it: its locales. */
package unnamed;

import java.util.List;

public final class ColorHolder {
    public List items;
}
