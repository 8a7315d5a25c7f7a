package unnamed;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;

/**
 * The one setting that points the origins the code names (https://*.example:443) at another
 * server, such as the match-server stand-in on this machine. The system property evdetor.origin
 * holds that server's origin, e.g. http://127.0.0.1:8765; without it every URL stays as written.
 */
public final class Origins {
    public static final String PROPERTY = "evdetor.origin";

    /** Rewrites the requests of an HTTP client whose URLs name a .example host. */
    public static final Interceptor INTERCEPTOR = chain -> {
        Request request = chain.request();
        String url = resolve(request.url().toString());
        return chain.proceed(url.equals(request.url().toString()) ? request : request.newBuilder().url(url).build());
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
}
