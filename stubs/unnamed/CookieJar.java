/*
 * Stand-in for the HTTP library's cookie jar as PlatformBridge names its members: it is okhttp3's
 * CookieJar (loadForRequest and saveFromResponse go to loadCookies and saveCookies), with the two
 * storage hooks of the same merged interface. PlatformBridge's jar is the same concept as
 * InferenceClient's (WebView cookies for native calls, J13), which is the one in use; they are not
 * joined, because InferenceClient's maps rewritten URLs back through Origins.named and keeps
 * response cookies only after a good refresh (syncCookies).
 */
package unnamed;

import java.util.List;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

public interface CookieJar extends okhttp3.CookieJar {
    CookieStore store();

    List loadCookies(HttpUrl url);

    void saveCookies(HttpUrl url, List cookies);

    CookieStorage createStorage();

    @Override
    default List<Cookie> loadForRequest(HttpUrl url) {
        return loadCookies(url);
    }

    @Override
    default void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        saveCookies(url, cookies);
    }
}
