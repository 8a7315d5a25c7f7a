/*
 * Resolves typefaces for a list of font requests and keeps them in a shared 16-entry LRU cache,
 * keyed by the string from createCacheKey. getFontSync checks the cache first, then asks
 * FontProvider for the font families and folds the provider status and per-font codes into one
 * status. Only status 0 goes on to build a typeface through TypefaceCompat, which is cached and
 * returned. Every other outcome returns a FontLoadResult carrying the status. The static block
 * also creates a one-thread executor, a lock object and a pending-replies map, which getFontSync
 * does not use.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Trace;
import android.util.LruCache;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public abstract class FontLoader {
    /**
     * Holds at most 16 typefaces and evicts the least recently used entry; only non-null typefaces
     * are ever put.
     */
    public static final LruCache typefaceCache = new LruCache(16);
    public static final ThreadPoolExecutor executor;
    public static final Object lock;
    public static final HashMap pendingReplies;

    /**
     * The trace section opened here is closed by the outer finally on every return and throw. A
     * cache hit returns at once, and a provider package that cannot be found yields status -1.
     */
    public static FontLoadResult getFontSync(String key, Context context, List requests, int style) {
        Trace.beginSection(TraceNames.sectionName("getFontSync"));
        try {
            Typeface typeface = (Typeface) typefaceCache.get(key);
            if (typeface != null) {
                return new FontLoadResult(typeface);
            }
            ProviderResult result;
            try {
                result = FontProvider.getFontFamilyResult(context, requests);
            } catch (PackageManager.NameNotFoundException e) {
                return new FontLoadResult(-1);
            }
            List families = result.families;
            int statusCode = result.statusCode;
            int status = -3;
            boolean loaded = false;
            // Provider status 1 maps to -2 and any other nonzero status to -3; only status 0 goes
            // on to check the fonts.
            if (statusCode != 0) {
                if (statusCode != 1) {
                    status = -3;
                } else {
                    status = -2;
                }
            } else {
                // Only the first family is checked. A null or empty array gives 1. Otherwise the
                // first font with a nonzero code decides: a negative code becomes -3 and a
                // positive one is kept, so codes {0, 2, -1} give 2.
                FontFileInfo[] fonts = (FontFileInfo[]) families.get(0);
                if (fonts == null || fonts.length == 0) {
                    status = 1;
                } else {
                    status = 0;
                    int length = fonts.length;
                    for (int index = 0; index < length; index++) {
                        int code = fonts[index].code;
                        if (code != 0) {
                            if (code < 0) {
                                status = -3;
                            } else {
                                status = code;
                            }
                            break;
                        }
                    }
                }
            }
            if (status != 0) {
                return new FontLoadResult(status);
            }
            // With more than one family on API 29 or later, all families go to the fallback
            // builder, although only the first family's codes were checked above.
            if (families.size() > 1 && Build.VERSION.SDK_INT >= 29) {
                TypefaceCompatImpl impl = TypefaceCompat.impl;
                // Each inner section ends both after the call and in the catch before rethrowing,
                // so it stays nested inside the outer section closed by finally.
                Trace.beginSection(TraceNames.sectionName("TypefaceCompat.createFromFontInfoWithFallback"));
                try {
                    Typeface fallbackTypeface = TypefaceCompat.impl.createFromFontInfoWithFallback(context, families, style);
                    Trace.endSection();
                    if (fallbackTypeface != null) {
                        typefaceCache.put(key, fallbackTypeface);
                        return new FontLoadResult(fallbackTypeface);
                    }
                    // A null typeface gives -3 and leaves the cache untouched, so the next call
                    // for this key tries the provider again.
                    return new FontLoadResult(-3);
                } catch (Throwable error) {
                    Trace.endSection();
                    throw error;
                }
            }
            // Without multiple families or API 29, only the first family's fonts are used.
            FontFileInfo[] fonts = (FontFileInfo[]) families.get(0);
            TypefaceCompatImpl impl = TypefaceCompat.impl;
            Trace.beginSection(TraceNames.sectionName("TypefaceCompat.createFromFontInfo"));
            try {
                Typeface fontTypeface = TypefaceCompat.impl.createFromFontInfo(context, fonts, style);
                Trace.endSection();
                if (fontTypeface != null) {
                    loaded = true;
                }
                if (loaded) {
                    typefaceCache.put(key, fontTypeface);
                    return new FontLoadResult(fontTypeface);
                }
                return new FontLoadResult(-3);
            } catch (Throwable error) {
                Trace.endSection();
                throw error;
            }
        } finally {
            Trace.endSection();
        }
    }

    /**
     * Writes each request's query followed by "-" and the style, separated by ";", so queries a
     * and b with style 2 give "a-2;b-2". An empty list gives an empty string.
     */
    public static String createCacheKey(List requests, int style) {
        StringBuilder sb = new StringBuilder();
        int size = requests.size();
        for (int index = 0; index < size; index++) {
            sb.append(((FontRequestItem) requests.get(index)).query);
            sb.append("-");
            sb.append(style);
            if (index < requests.size() - 1) {
                sb.append(";");
            }
        }
        return sb.toString();
    }

    static {
        // No core threads and at most one worker, so queued tasks run one at a time on a thread
        // that may exit after 10,000 ms idle.
        ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(0, 1, 10000L, TimeUnit.MILLISECONDS, new LinkedBlockingDeque<Runnable>(), new ScheduledThreadFactory(1));
        threadPoolExecutor.allowCoreThreadTimeOut(true);
        executor = threadPoolExecutor;
        lock = new Object();
        pendingReplies = new HashMap(0);
    }
}
