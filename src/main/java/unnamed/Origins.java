package unnamed;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;

/**
 * The one setting that points the origins the code names (https://*.example:443) at another
 * server, such as the match-server stand-in on this machine. The system property evdetor.origin
 * holds that server's origin, e.g. http://127.0.0.1:8765; without it every URL stays as written.
 * Cookies stay under the URLs the code names (the WebView's CookieManager keeps them there):
 * named() gives a rewritten call's cookie jar and response handling that URL back.
 */
public final class Origins {
    public static final String PROPERTY = "evdetor.origin";

    // The named URL of the call this thread is running through INTERCEPTOR: OkHttp calls the
    // cookie jar inside proceed, on the same thread.
    private static final ThreadLocal<HttpUrl> NAMED = new ThreadLocal<>();

    /** Rewrites the requests of an HTTP client whose URLs name a .example host. */
    public static final Interceptor INTERCEPTOR = chain -> {
        Request request = chain.request();
        String url = resolve(request.url().toString());
        if (url.equals(request.url().toString())) {
            return chain.proceed(request);
        }
        NAMED.set(request.url());
        try {
            return chain.proceed(request.newBuilder().url(url).tag(HttpUrl.class, request.url()).build());
        } finally {
            NAMED.remove();
        }
    };

    private Origins() {
    }

    /** The URL with its scheme, host and port replaced by the set origin when its host ends in .example. */
    public static String resolve(String url) {
        String origin = System.getProperty(PROPERTY);
        HttpUrl parsed = url == null ? null : HttpUrl.parse(url);
        if (origin == null || origin.isEmpty() || parsed == null || !parsed.host().endsWith(".example")) {
            return url;
        }
        HttpUrl target = HttpUrl.get(origin);
        return parsed.newBuilder().scheme(target.scheme()).host(target.host()).port(target.port()).build().toString();
    }

    /** For a cookie jar: the URL the code named when url is the rewritten URL of this thread's call, else url. */
    public static HttpUrl named(HttpUrl url) {
        HttpUrl named = NAMED.get();
        return named != null && url.toString().equals(resolve(named.toString())) ? named : url;
    }

    /** The URL the code named for a request (or the request of a response) that INTERCEPTOR rewrote. */
    public static HttpUrl named(Request request) {
        HttpUrl named = request.tag(HttpUrl.class);
        return named != null ? named : request.url();
    }
}
