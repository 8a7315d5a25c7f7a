/*
 * Checks the URL and error helpers in WebPageUtilsKt at their edge cases: which hosts count as
 * trusted, which URLs count as off the site, which URLs are static scripts, and which WebView
 * error codes get their own message.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The URL and error rules the shell's WebView client rests on, at the edges their comments name. */
@RunWith(RobolectricTestRunner.class)
public class WebPageUtilsKtTest {
    @Test
    public void hostRulesMatchWholeHostsOnlyForWebSchemes() {
        // An upper-case scheme and host still match, and so does a subdomain of the trusted host.
        assertTrue(WebPageUtilsKt.isTrustedHost("HTTPS://Shop.Partner.EXAMPLE/pay"));
        assertFalse(WebPageUtilsKt.isTrustedHost("https://notpartner.example/pay"));
        // Text before @ is user info, so the real host here is evil.test.
        assertFalse(WebPageUtilsKt.isTrustedHost("https://checkout.example@evil.test/pay"));
        // A backslash before @ does not hide the real host. The URL is rejected.
        assertFalse(WebPageUtilsKt.isTrustedHost("https://evil.test\\@checkout.example/pay"));
        // A trusted host under a scheme other than http or https is refused.
        assertFalse(WebPageUtilsKt.isTrustedHost("intent://checkout.example/pay"));

        // An upper-case host and the explicit default port 443 still count as the app host.
        assertTrue(WebPageUtilsKt.isNonSiteUrl("https://APP-HOST.example:443/sitemap.html"));
        assertFalse(WebPageUtilsKt.isNonSiteUrl("https://app-host.example/site"));
        assertFalse(WebPageUtilsKt.isNonSiteUrl("https://app-host.example/site/about"));
        // A host that only starts with the app host's name does not match it.
        assertFalse(WebPageUtilsKt.isNonSiteUrl("https://app-host.example.evil.test/app/"));
        assertFalse(WebPageUtilsKt.isNonSiteUrl("javascript://app-host.example/app/"));
        assertFalse(WebPageUtilsKt.isNonSiteUrl(""));
    }

    @Test
    public void staticScriptsAreJudgedByTheFileNameAlone() {
        // The extension is matched without regard to case, and the query and fragment are ignored.
        assertTrue(WebPageUtilsKt.isStaticScript("https://app-host.example/app/Main.JS?v=3#top"));
        assertTrue(WebPageUtilsKt.isStaticScript("https://app-host.example/app/chunk.mjs"));
        // SW.js is not counted, even though it ends in .js.
        assertFalse(WebPageUtilsKt.isStaticScript("https://app-host.example/SW.js?v=3"));
        // A .js name inside the query is not the file name.
        assertFalse(WebPageUtilsKt.isStaticScript("https://app-host.example/api?next=/main.js"));
        assertFalse(WebPageUtilsKt.isStaticScript("https://app-host.example/app/"));
        assertFalse(WebPageUtilsKt.isStaticScript("https://app-host.example/app/data.json"));
    }

    @Test
    public void onlyKnownErrorsGetTheirOwnMessage() {
        // -2 and -15 are the WebViewClient codes ERROR_HOST_LOOKUP and ERROR_TOO_MANY_REQUESTS.
        assertEquals("无法解析服务器地址", WebPageUtilsKt.describeError(-2));
        assertEquals("服务器繁忙", WebPageUtilsKt.describeError(-15));
        // ERROR_UNKNOWN (-1) and a code the helper does not know (404) both fall back to the
        // general network message.
        assertEquals("网络连接异常", WebPageUtilsKt.describeError(-1));
        assertEquals("网络连接异常", WebPageUtilsKt.describeError(404));
        assertFalse(WebPageUtilsKt.mainFrameErrorCodes.contains(-1));
        assertTrue(WebPageUtilsKt.allErrorCodes.containsAll(WebPageUtilsKt.mainFrameErrorCodes));
    }
}
