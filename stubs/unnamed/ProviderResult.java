/* Stand-in for the core library's font family result: the provider's status code (0 for OK) and one FontFileInfo[] per request. */
package unnamed;

import java.util.List;

public final class ProviderResult {
    public final int statusCode;
    public final List families;

    public ProviderResult(int statusCode, List families) {
        this.statusCode = statusCode;
        this.families = families;
    }
}
