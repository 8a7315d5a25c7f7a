/*
 * Combines an OkHttp cookie jar backed by the WebView CookieManager, a ProfileInstaller result
 * logger and a font resolver in one class, whose kind field switches their behaviour. Kind 21
 * silences the installer logs, kind 18 skips the weight-suffixed font lookup and kind 10 raises
 * getLimit. Cookies loaded for a request come from the same store the WebView uses, and cookies
 * saved from responses are written back into it, so both share one cookie set. The static helpers
 * work on their own: a camera error retry policy, typeface builders used by the font resolver,
 * listing and encoding of HTTP protocol names, a counter guarded by a lock, an image request
 * factory and camera feature-group resolution.
 */
package unnamed;

import android.graphics.Typeface;
import android.os.Build;
import android.util.Log;
import android.util.Size;
import android.webkit.CookieManager;

import java.io.EOFException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class PlatformBridge implements CookieJar, ProfileInstallerSupport, ProfileResultHandler, ProfileDiagnostics {
    /**
     * Set at construction and never reassigned. The code below compares it with 10, 18 and 21, and
     * any other value takes the default branches.
     */
    public final int kind;

    public PlatformBridge(int kind) {
        this.kind = kind;
    }

    @Override
    public CookieStore store() {
        return CookieStore.create();
    }

    @Override
    public List loadCookies(HttpUrl url) {
        // CookieManager returns one string of name=value pairs separated by semicolons, or null
        // when it holds no cookies for the URL.
        String cookieHeader = CookieManager.getInstance().getCookie(url.toString());
        if (cookieHeader == null) {
            return CollectionsKt.emptyList();
        }
        Iterable<String> pieces = StringsKt.split(cookieHeader, new String[]{";"}, false, 0);
        ArrayList cookies = new ArrayList();
        for (String piece : pieces) {
            // Each piece is trimmed and parsed against the request URL; a piece that Cookie.parse
            // rejects comes back null and is skipped, so one bad pair does not drop the others.
            Cookie cookie = Cookie.parse(url, StringsKt.trim((CharSequence) piece).toString());
            if (cookie != null) {
                cookies.add(cookie);
            }
        }
        return cookies;
    }

    @Override
    public void saveCookies(HttpUrl url, List cookies) {
        CookieManager cookieManager = CookieManager.getInstance();
        String urlString = url.toString();
        Iterator it = cookies.iterator();
        while (it.hasNext()) {
            Cookie cookie = (Cookie) it.next();
            // Each cookie is stored under the response URL in its Set-Cookie text form.
            cookieManager.setCookie(urlString, cookie.toString());
        }
        // Flushed once after the loop rather than once per cookie.
        cookieManager.flush();
    }

    @Override
    public CookieStorage createStorage() {
        return new CookieJarImpl();
    }

    @Override
    public void onResult(int resultCode, Object exception) {
        // Kind 21 drops every result, and onProfileCompressed applies the same check.
        if (this.kind == 21) {
            return;
        }
        // Codes missing from the table, such as 0 or 9, keep the empty name and are still logged.
        String resultName = "";
        switch (resultCode) {
            case 1:
                resultName = "RESULT_INSTALL_SUCCESS";
                break;
            case 2:
                resultName = "RESULT_ALREADY_INSTALLED";
                break;
            case 3:
                resultName = "RESULT_UNSUPPORTED_ART_VERSION";
                break;
            case 4:
                resultName = "RESULT_NOT_WRITABLE";
                break;
            case 5:
                resultName = "RESULT_DESIRED_FORMAT_UNSUPPORTED";
                break;
            case 6:
                resultName = "RESULT_BASELINE_PROFILE_NOT_FOUND";
                break;
            case 7:
                resultName = "RESULT_IO_EXCEPTION";
                break;
            case 8:
                resultName = "RESULT_PARSE_EXCEPTION";
                break;
            case 10:
                resultName = "RESULT_INSTALL_SKIP_FILE_SUCCESS";
                break;
            case 11:
                resultName = "RESULT_DELETE_SKIP_FILE_SUCCESS";
                break;
        }

        // Codes 6, 7 and 8 are logged as errors with exception cast to Throwable, so for these
        // codes exception must be null or a Throwable; all other codes produce a debug line
        // without it.
        if (resultCode != 6 && resultCode != 7 && resultCode != 8) {
            Log.d("ProfileInstaller", resultName);
        } else {
            Log.e("ProfileInstaller", resultName, (Throwable) exception);
        }
    }

    @Override
    public void onProfileCompressed() {
        if (this.kind != 21) {
            Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED");
        }
    }

    public Typeface resolveTypeface(FontRequest request, FontStyle style, int synthesis) {
        // Kind 18 builds the typeface from the unchanged family and weight and skips the suffix
        // lookup below.
        if (this.kind == 18) {
            return createTypeface(request.familyName, style, synthesis);
        }
        String familyName = request.familyName;
        // Integer division groups the weight by hundreds: 350 gives 3 and 99 gives 0.
        int weightValue = style.weight / 100;
        // Groups 0 to 1 add -thin, 2 to 3 -light, 5 -medium and 8 to 10 -black; 4, 6, 7 and
        // anything from 11 up keep the plain name. For example, weight 900 gives group 9, so
        // family sans becomes sans-black.
        if (weightValue >= 0 && weightValue < 2) {
            familyName = familyName.concat("-thin");
        } else {
            boolean isLight = 2 <= weightValue && weightValue < 4;
            if (isLight) {
                familyName = familyName.concat("-light");
            } else if (weightValue == 4) {
                // regular weight keeps the plain family name
            } else if (weightValue == 5) {
                familyName = familyName.concat("-medium");
            } else {
                // The first clause follows from the last two, so this is true exactly for groups
                // 8, 9 and 10.
                boolean isHeavy =
                        !(6 <= weightValue &&
                                weightValue < 8) &&
                                8 <= weightValue &&
                                weightValue < 11;
                if (isHeavy) {
                    familyName = familyName.concat("-black");
                }
            }
        }
        Typeface typeface = null;
        if (familyName.length() != 0) {
            Typeface createdTypeface = createTypefaceWithStyle(familyName, style, synthesis);
            // A result equal to the default typeface of that style, or to the one built with no
            // family, is treated as not found and discarded.
            if (!Intrinsics.areEqual(createdTypeface, Typeface.create(Typeface.DEFAULT, FontUtils.toTypefaceStyle(style, synthesis))) && !Intrinsics.areEqual(createdTypeface, createTypefaceWithStyle(null, style, synthesis))) {
                typeface = createdTypeface;
            }
        }
        // Falls back to the unsuffixed family with the same style; this also covers a suffixed
        // name that came out empty.
        return typeface == null ? createTypefaceWithStyle(request.familyName, style, synthesis) : typeface;
    }

    public static boolean isRestrictedApi(int errorCode, boolean enabled) {
        if (enabled) {
            int sdkInt = Build.VERSION.SDK_INT;
            // True only when the flag is on, the device runs API 29 through 32, and the error code
            // is 1, 2 or 6.
            if (29 <= sdkInt && sdkInt < 33 && (errorCode == 1 || errorCode == 2 || errorCode == 6)) {
                return true;
            }
        }
        return false;
    }

    public static boolean shouldRetry(int errorCode, int attempts, long elapsed, boolean limitRetries, boolean activeResumeEnabled, TimeSpan timeout) {
        // This result only selects the larger of the two time limits below; the per-code decisions
        // do not use it.
        boolean activeResume = isRestrictedApi(errorCode, activeResumeEnabled);
        if (activeResume) {
            Log.d("CXCP", "shouldRetry: Active resume mode is activated");
        }
        // The retry window is the default one unless a shorter timeout was given.
        long limit;
        long value;
        if (!activeResume) {
            limit = 10000000000L;
            if (timeout != null) {
                value = timeout.rawValue;
                // The timeout replaces the default unless compare returns -1 for the default
                // against it, so a timeout equal to the default is also used.
                if (TimeSpan.compare(10000000000L, value) != -1) {
                    limit = value;
                }
            }
        } else {
            limit = 1800000000000L;
            if (timeout != null) {
                value = timeout.rawValue;
                if (TimeSpan.compare(1800000000000L, value) != -1) {
                    limit = value;
                }
            }
        }
        // Once elapsed exceeds the limit, no retry is allowed for any code.
        if (TimeSpan.compare(elapsed, limit) <= 0) {
            // Within the limit, codes 2, 4, 5, 6 and 7 always retry; 0, 8 and 11 retry only on the
            // first attempt; 1 stops after the first attempt only below API 29; 3 stops after it
            // only when limitRetries is set; 10 never retries. For example, code 8 with attempts 2
            // returns false.
            if (errorCode == 0) {
                if (attempts > 1) {
                    return false;
                }
            } else if (errorCode == 1) {
                if (Build.VERSION.SDK_INT < 29 && attempts > 1) {
                    return false;
                }
            } else if (errorCode != 2) {
                if (errorCode == 3) {
                    if (limitRetries && attempts > 1) {
                        return false;
                    }
                } else if (errorCode != 4 && errorCode != 5 && errorCode != 6 && errorCode != 7) {
                    if (errorCode == 8) {
                        if (attempts > 1) {
                            return false;
                        }
                    } else {
                        if (errorCode == 10) {
                            return false;
                        }
                        if (errorCode != 11) {
                            // Any code not handled above is logged together with the last recorded
                            // camera error and refused.
                            Log.e("CXCP", "Unexpected CameraError: " + CameraErrorState.lastError);
                            return false;
                        }
                        if (attempts > 1) {
                            return false;
                        }
                    }
                }
            }
            return true;
        }
        return false;
    }

    public int getLimit() {
        // Kind 10 doubles the limit from 8 to 16.
        return this.kind == 10 ? 16 : 8;
    }

    private final void handleEvent(int i, Object payload) {
    }

    private final void clearState() {
    }

    public static Typeface createTypeface(String familyName, FontStyle fontWeight, int fontStyle) {
        // fontStyle 0 with normal weight and no family returns the shared Typeface.DEFAULT.
        if (fontStyle == 0 && Intrinsics.areEqual(fontWeight, FontStyle.NORMAL)) {
            if (familyName == null || familyName.length() == 0) {
                return Typeface.DEFAULT;
            }
        }
        // Weight is passed through directly, and fontStyle 1 sets the italic flag.
        return Typeface.create(familyName == null ? Typeface.DEFAULT : Typeface.create(familyName, 0), fontWeight.weight, fontStyle == 1);
    }

    public static Typeface createTypefaceWithStyle(String familyName, FontStyle fontWeight, int synthesis) {
        if (synthesis == 0 && Intrinsics.areEqual(fontWeight, FontStyle.NORMAL)) {
            if (familyName == null || familyName.length() == 0) {
                return Typeface.DEFAULT;
            }
        }
        // The style value from FontUtils also goes to defaultFromStyle when the family is null or
        // empty, so that case yields the platform default face in that style.
        int typefaceStyle = FontUtils.toTypefaceStyle(fontWeight, synthesis);
        return (familyName == null || familyName.length() == 0) ? Typeface.defaultFromStyle(typefaceStyle) : Typeface.create(familyName, typefaceStyle);
    }

    public static ArrayList protocolNames(List protocols) {
        ArrayList supported = new ArrayList();
        Iterator it = protocols.iterator();
        while (it.hasNext()) {
            Object next = it.next();
            HttpVersion httpVersion = (HttpVersion) next;
            // HTTP/1.0 is left out, so a list holding HTTP_1_0 and one other version yields a
            // single name.
            if (httpVersion != HttpVersion.HTTP_1_0) {
                supported.add(next);
            }
        }
        ArrayList names = new ArrayList(CollectionsKt.collectionSizeOrDefault(supported, 10));
        int i = 0;
        int size = supported.size();
        while (i < size) {
            Object version = supported.get(i);
            i++;
            names.add(((HttpVersion) version).protocol);
        }
        return names;
    }

    public static void incrementCount(HashMap backing, String key) {
        // The read and the write happen under InferenceClient.lock, so concurrent increments are
        // not lost as long as every other access to the map takes the same lock. A missing key
        // counts from 0, so the first call stores 1.
        synchronized (InferenceClient.lock) {
            Integer count = (Integer) backing.get(key);
            int current = count != null ? count.intValue() : 0;
            backing.put(key, Integer.valueOf(current + 1));
        }
    }

    public static byte[] encodeNames(List protocols) throws EOFException {
        ByteWriter writer = new ByteWriter();
        ArrayList names = protocolNames(protocols);
        // The names are already filtered, so HTTP/1.0 never appears; the prefix written for each
        // name is name.length(), which counts UTF-16 chars.
        int size = names.size();
        int i = 0;
        while (i < size) {
            Object object = names.get(i);
            i++;
            String name = (String) object;
            // length prefix, then the name itself
            writer.writeVarInt(name.length());
            writer.writeUtf8(name);
        }
        return writer.toByteArray(writer.buffer);
    }

    public static boolean isDalvik() {
        // When the property is missing, equals returns false instead of throwing.
        return "Dalvik".equals(System.getProperty("java.vm.name"));
    }

    public static String originOf(HttpUrl httpUrl) {
        // HttpUrl.port() fills in the scheme default, so the port is always written; an https URL
        // on the default port ends in :443.
        return httpUrl.scheme() + "://" + httpUrl.host() + ":" + httpUrl.port();
    }

    public static ImageRequest createRequest(int imageFormat, int defaults, ScaleMode scaleMode, RequestListener listener, RequestCallback requestCallback, RequestOptions options, RequestTarget target, Size size, String image) {
        // bits in the mask select the default value of the matching argument
        if ((defaults & 8) != 0) {
            scaleMode = ScaleMode.AUTO;
        }
        if ((defaults & 64) != 0) {
            listener = null;
        }
        if ((defaults & 128) != 0) {
            options = null;
        }
        if ((defaults & 256) != 0) {
            target = null;
        }
        // A null size throws NullPointerException here, even for modes that would otherwise return
        // null.
        size.getClass();
        // FIT and FILL always build a remote request; CENTER and CROP do so only on API 35 and
        // above.
        if (scaleMode == ScaleMode.FIT || scaleMode == ScaleMode.FILL || ((scaleMode == ScaleMode.CENTER || scaleMode == ScaleMode.CROP) && Build.VERSION.SDK_INT >= 35)) {
            return new RemoteImageRequest(size, imageFormat, image, scaleMode, requestCallback, listener, options, target, CollectionsKt.emptyList());
        }
        if (scaleMode == ScaleMode.AUTO) {
            return new LocalImageRequest(size, imageFormat, image, requestCallback, listener, options, target, CollectionsKt.emptyList());
        }
        // Reached by CENTER or CROP below API 35, or by any other mode: the failure is logged and
        // null is returned, so callers must handle a null request.
        ErrorLog.error("Check failed.");
        return null;
    }

    public static ResolvedFeatureGroup resolveFeatureGroup(SessionConfig sessionConfig, CameraDescriptor cameraInfo) {
        FeatureGroupResolver featureGroupResolver = new FeatureGroupResolver(18, cameraInfo);
        List<FeatureKind> filteredPreferredFeatures = (List<FeatureKind>) sessionConfig.preferred;

        DebugLog.log(
                "ResolvedFeatureGroup",
                "resolveFeatureGroup: sessionConfig = " +
                        sessionConfig +
                        ", lensFacing = " +
                        cameraInfo.getLensFacing()
        );

        Set<FeatureKind> required = (Set<FeatureKind>) sessionConfig.required;
        // With no required and no preferred features, nothing is resolved and null is returned
        // after the config has been logged.
        if (required.isEmpty() && filteredPreferredFeatures.isEmpty()) {
            return null;
        }

        List<FeatureSpec> features = (List<FeatureSpec>) sessionConfig.features;
        Object outcome = null;
        if (required.isEmpty() && filteredPreferredFeatures.isEmpty()) {
            ErrorLog.warn("Must have at least one required or preferred feature");
            return null;
        }

        // A feature with an undefined state makes the group unsupported.
        for (FeatureSpec featureSpec : features) {
            // This scan runs before the required check, so an undefined feature ends in an
            // IllegalArgumentException even when a required feature is also missing.
            if (FeatureStateAccessor.stateOf(featureSpec) == FeatureState.UNDEFINED) {
                outcome = new UnsupportedFeature(featureSpec);
                break;
            }
        }

        if (outcome == null) {
            for (FeatureKind requiredKind : required) {
                // The first missing required feature ends the scan and leads to an
                // IllegalArgumentException that names what must be added.
                MissingFeature missingRequiredFeature = FeatureGroupResolver.checkMissing(requiredKind, features);
                if (missingRequiredFeature != null) {
                    outcome = missingRequiredFeature;
                    break;
                }
            }
        }

        if (outcome == null) {
            ArrayList available = new ArrayList();
            for (FeatureKind preferredKind : filteredPreferredFeatures) {
                MissingFeature missingPreferredFeature = FeatureGroupResolver.checkMissing(preferredKind, features);
                if (missingPreferredFeature != null) {
                    DebugLog.log(
                            "DefaultFeatureGroupResolver",
                            "resolveFeatureGroup: filtered out preferred feature due to " +
                                    missingPreferredFeature
                    );
                }
                // A missing preferred feature is only logged and dropped; only the remaining kinds
                // go on to resolve.
                if (missingPreferredFeature == null) {
                    available.add(preferredKind);
                }
            }

            filteredPreferredFeatures = available;
            DebugLog.log(
                    "DefaultFeatureGroupResolver",
                    "resolveFeatureGroup: filteredPreferredFeatures = " +
                            filteredPreferredFeatures
            );

            // The outcome of resolve goes through the same checks as the earlier outcomes, so a
            // MissingFeature returned here also throws.
            outcome = featureGroupResolver.resolve(
                    sessionConfig,
                    available,
                    0,
                    CollectionsKt.emptyList()
            );
        }
        if (outcome instanceof ResolvedGroup) {
            ResolvedFeatureGroup group = ((ResolvedGroup) outcome).group;
            DebugLog.log(
                    "ResolvedFeatureGroup",
                    "resolvedFeatureGroup = " + group
            );
            return group;
        }
        // An unsupported group is not an error: a warning is logged and null is returned.
        if (outcome instanceof UnsupportedGroup) {
            ErrorLog.warn("Feature group is not supported");
            return null;
        }
        if (outcome instanceof UnsupportedFeature) {
            throw new IllegalArgumentException(((UnsupportedFeature) outcome).feature + " is not supported");
        }
        // Any outcome type not handled above is reported and yields null.
        if (!(outcome instanceof MissingFeature)) {
            ErrorReporter.report();
            return null;
        }
        MissingFeature missing = (MissingFeature) outcome;
        throw new IllegalArgumentException(missing.name + " must be added for " + missing.kind);
    }
}
