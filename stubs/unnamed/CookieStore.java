/* Stand-in for the cookie library's store handle that CookieJar.store hands out; nothing reads it. */
package unnamed;

public final class CookieStore {
    public static CookieStore create() {
        return new CookieStore();
    }
}
