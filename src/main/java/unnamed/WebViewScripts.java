package unnamed;

import android.net.Uri;
import java.util.Locale;

/**
 * The privacy pages' script and link rule. READY_CHECK gives a page without a viewport the
 * phone's width (it changes nothing when run again) and answers the document's readyState.
 * isWhitelisted keeps the app's own pages, the http(s) pages on the app host that AuthUiParams
 * links to, inside the privacy-page WebView.
 */
public final class WebViewScripts {
    public static final String READY_CHECK = "(function(){var h=document.head;"
            + "if(h&&!document.querySelector('meta[name=viewport]')){var m=document.createElement('meta');"
            + "m.name='viewport';m.content='width=device-width,initial-scale=1';h.appendChild(m);}"
            + "return document.readyState;})()";

    private WebViewScripts() {
    }

    public static boolean isWhitelisted(String url) {
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme() == null ? "" : uri.getScheme().toLowerCase(Locale.ROOT);
        return (scheme.equals("http") || scheme.equals("https")) && "app-host.example".equalsIgnoreCase(uri.getHost());
    }
}
