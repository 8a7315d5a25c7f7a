/* Stand-in for the cookie library's storage type that CookieJar.createStorage makes. */
package unnamed;

public interface CookieStorage {
}
