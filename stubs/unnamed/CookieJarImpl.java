/* Stand-in for the cookie library's default storage: an in-memory list of cookies. */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class CookieJarImpl implements CookieStorage {
    public final List cookies = new ArrayList();
}
