/*
 * Drives a phone-number login SDK through reflection and dynamic proxies, so a missing SDK class
 * or method shows up as a logged warning and a false or null result rather than an exception.
 * initialize runs only if the lazy sdkEnabled check passes. It gets the SDK helper with a proxy
 * token listener, sets the secret and the listener, and applies the UI config from
 * createAuthUiConfig. It then registers the click listener and only then stores the helper in
 * authHelper, which quitLogin later uses. createAuthUiConfig threads one builder through many
 * named setters via invokeSetter and findMethod. parseLoginResult turns the SDK's raw result
 * strings into show, token, cancel or failure results with user-facing messages.
 */
package unnamed;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.Log;

import com.mobile.auth.gatewayauth.AuthUIConfig;
import com.mobile.auth.gatewayauth.AuthUIControlClickListener;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.mobile.auth.gatewayauth.TokenResultListener;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.Set;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Result;
import kotlin.collections.SetsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;
import kotlin.text.CharsKt;
import kotlin.text.StringsKt;

import org.json.JSONObject;

public abstract class LoginSdkHelper {
    /**
     * Set only at the end of a successful initialize; a later successful call replaces it, and
     * quitLogin does nothing while it is null.
     */
    public static Object authHelper;
    public static SdkCallback sdkCallback;
    public static final Set<String> returnCodes = SetsKt.setOf(new String[]{"700000", "700010", "700011", "700001"});
    /** The scheme secret that the SDK is set up with; the placeholder means none was given. */
    public static final String AUTH_SDK_SECRET = "YOUR_AUTH_SDK_SECRET";
    /**
     * Evaluated once, on the first initialize call, and that answer holds for later calls.
     */
    public static final Lazy sdkEnabled = LazyKt.lazy(new SwitchingProvider(15));

    /**
     * Returns the built config, or null when the builder class can't be loaded, create returns
     * null, or any step throws; the last case is logged as a warning.
     */
    public static Object createAuthUiConfig(Context context, AuthUiParams authUiParams) {
        Object builderClass;
        try {
            builderClass = AuthUIConfig.Builder.class;
        } catch (Throwable error) {
            builderClass = new Result.Failure(error);
        }
        // A failure to load the builder class becomes a Result.Failure and therefore a null
        // return.
        Class cls = (Class) (builderClass instanceof Result.Failure ? null : builderClass);
        if (cls == null) {
            return null;
        }
        Throwable failure;
        try {
            ConfigBuilder configBuilder = new ConfigBuilder();
            // The builder is made with its public no-arg constructor and kept in configBuilder, so
            // each setter can swap in the builder it returns.
            Object builderInstance = cls.getDeclaredConstructor(new Class[0]).newInstance(new Object[0]);
            configBuilder.builder = builderInstance;
            final int screenOrientation = authUiParams.screenOrientation;
            final String protocolAction = authUiParams.protocolAction;
            final boolean dialogBottom = authUiParams.dialogBottom;
            final int textColor = authUiParams.textColor;
            final int themeColor = authUiParams.themeColor;
            // -1 means no orientation was given, and the setter is skipped.
            if (screenOrientation != -1) {
                invokeSetter(cls, configBuilder, "setScreenOrientation", Integer.valueOf(screenOrientation));
            }
            invokeSetter(cls, configBuilder, "setDialogBottom", Boolean.valueOf(dialogBottom));
            if (dialogBottom) {
                DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
                float density = displayMetrics.density;
                // A zero or negative density falls back to 1 so the pixel sizes below don't
                // collapse to zero.
                if (!(density > 0.0f)) {
                    density = 1.0f;
                }
                // Example: density 3, margin 16 and a 1080 px wide screen give 48 px per side and
                // 984 px available; 984 is at least the 240dp floor of 720 px, so the dialog is
                // 984 px wide.
                int dialogMargin = (int) (authUiParams.dialogMargin * density);
                int availableWidth = displayMetrics.widthPixels - (dialogMargin * 2);
                int dialogWidth = (int) (240 * density);
                if (availableWidth >= dialogWidth) {
                    dialogWidth = availableWidth;
                }
                Object[] heightArgs = new Object[1];
                int screenHeight = displayMetrics.heightPixels;
                // The height is the given share of the screen, clamped between 320dp and the full
                // screen height; e.g. ratio 0.5 on a 2340 px screen at density 3 gives 1170,
                // inside 960..2340. If 320dp exceeds the screen height, coerceIn throws and the
                // outer catch returns null.
                int dialogHeight = RangesKt.coerceIn((int) (authUiParams.dialogHeightRatio * screenHeight), (int) (density * 320), screenHeight);
                Object[] widthArgs = {Integer.valueOf(dialogWidth)};
                invokeSetter(cls, configBuilder, "setDialogWidth", widthArgs);
                heightArgs[0] = Integer.valueOf(dialogHeight);
                invokeSetter(cls, configBuilder, "setDialogHeight", heightArgs);
                float dialogAlpha = authUiParams.dialogAlpha;
                // A negative alpha leaves the SDK's own alpha.
                if (dialogAlpha >= 0.0f) {
                    invokeSetter(cls, configBuilder, "setDialogAlpha", Float.valueOf(dialogAlpha));
                }
                Log.i("NumberAuthSdk", "授权页弹窗尺寸 " + dialogWidth + "x" + dialogHeight + "px（屏 " + displayMetrics.widthPixels + "x" + displayMetrics.heightPixels + "）");
            }
            invokeSetter(cls, configBuilder, "setStatusBarColor", Integer.valueOf(themeColor));
            invokeSetter(cls, configBuilder, "setLightColor", true);
            invokeSetter(cls, configBuilder, "setNavHidden", authUiParams.navHidden);
            invokeSetter(cls, configBuilder, "setNavColor", Integer.valueOf(themeColor));
            invokeSetter(cls, configBuilder, "setNavTextColor", Integer.valueOf(textColor));
            invokeSetter(cls, configBuilder, "setWebNavColor", Integer.valueOf(themeColor));
            invokeSetter(cls, configBuilder, "setWebNavTextColor", Integer.valueOf(textColor));
            invokeSetter(cls, configBuilder, "setNavReturnHidden", false);
            invokeSetter(cls, configBuilder, "setPageBackgroundPath", authUiParams.pageBackgroundPath);
            invokeSetter(cls, configBuilder, "setNumberColor", Integer.valueOf(textColor));
            invokeSetter(cls, configBuilder, "setSloganText", authUiParams.sloganText);
            invokeSetter(cls, configBuilder, "setSloganTextColor", authUiParams.sloganTextColor);
            invokeSetter(cls, configBuilder, "setLogBtnText", authUiParams.logBtnText);
            invokeSetter(cls, configBuilder, "setLogBtnTextColor", Integer.valueOf(themeColor));
            invokeSetter(cls, configBuilder, "setLogBtnBackgroundPath", authUiParams.logBtnBackgroundPath);
            invokeSetter(cls, configBuilder, "setSwitchAccHidden", true);
            invokeSetter(cls, configBuilder, "setCheckboxHidden", false);
            invokeSetter(cls, configBuilder, "setPrivacyState", false);
            // the separators are passed as a single String[] argument
            invokeSetter(cls, configBuilder, "setPrivacyConectTexts", new Object[]{new String[]{"、", "和", "、"}});
            invokeSetter(cls, configBuilder, "setAppPrivacyOne", authUiParams.appPrivacyOneName, authUiParams.appPrivacyOneUrl);
            invokeSetter(cls, configBuilder, "setAppPrivacyTwo", authUiParams.appPrivacyTwoName, authUiParams.appPrivacyTwoUrl);
            // An empty protocol action skips both the action and the package-name setter.
            if (protocolAction.length() > 0) {
                invokeSetter(cls, configBuilder, "setProtocolAction", protocolAction);
                invokeSetter(cls, configBuilder, "setPackageName", context.getPackageName());
            }
            invokeSetter(cls, configBuilder, "setWebHiddeProgress", true);
            invokeSetter(cls, configBuilder, "setWebSupportedJavascript", false);
            // create is called on whichever builder the last setter left in configBuilder, not
            // necessarily the first instance.
            Object config = cls.getMethod("create", new Class[0]).invoke(configBuilder.builder, new Object[0]);
            if (config == null) {
                return null;
            }
            // These getters are read only for the log; each prints null if it is missing or
            // doesn't return an Integer.
            Log.i("NumberAuthSdk", "授权页配置已应用：dialogWidth=" + invokeIntegerGetter("getDialogWidth", config) + " dialogHeight=" + invokeIntegerGetter("getDialogHeight", config));
            return config;
        } catch (Throwable error) {
            failure = error;
        }
        // Reached only through the catch above, so failure is always set here.
        String message = "授权页样式组装失败（改用 SDK 默认样式）：" + failure.getMessage();
        Log.w("NumberAuthSdk", message);
        ClientLogger.instance.log(LogLevel.WARN, "NumberAuthSdk", message);
        return null;
    }

    // Calls a builder setter by name; a non-null return value becomes the current builder.
    public static final void invokeSetter(Class cls, ConfigBuilder configBuilder, String name, Object... args) {
        // A setter that isn't found is skipped silently; one that throws is logged and leaves the
        // builder unchanged, so later setters still run.
        Object builder = configBuilder.builder;
        Object[] argsCopy = Arrays.copyOf(args, args.length);
        // Lookup is by name and argument count only, so the argument types must suit the first
        // matching method or the invoke fails and is logged.
        Method method = findMethod(argsCopy.length, cls, name);
        Object updated = null;
        if (method != null) {
            Object result;
            try {
                result = method.invoke(builder, Arrays.copyOf(argsCopy, argsCopy.length));
            } catch (Throwable error) {
                result = new Result.Failure(error);
            }
            Throwable error = Results.exceptionOrNull(result);
            if (error == null) {
                // A void setter returns null, which keeps the current builder.
                updated = result;
            } else {
                String message = "授权页样式 " + name + " 设置失败：" + error.getMessage();
                Log.w("NumberAuthSdk", message);
                ClientLogger.instance.log(LogLevel.WARN, "NumberAuthSdk", message);
            }
        }
        if (updated != null) {
            configBuilder.builder = updated;
        }
    }

    /**
     * Returns the getter's Integer, or null if the method is missing, throws, or returns something
     * that isn't an Integer.
     */
    public static Integer invokeIntegerGetter(String name, Object target) {
        Object result;
        try {
            Object value = target.getClass().getMethod(name, new Class[0]).invoke(target, new Object[0]);
            result = value instanceof Integer ? (Integer) value : null;
        } catch (Throwable error) {
            result = new Result.Failure(error);
        }
        return (Integer) (result instanceof Result.Failure ? null : result);
    }

    /**
     * Searches public methods, inherited ones included, and returns the first with the given name
     * and parameter count; with same-count overloads the pick follows getMethods order, which the
     * JDK does not specify.
     */
    public static Method findMethod(int parameterCount, Class cls, String name) {
        Method[] methods = cls.getMethods();
        for (Method method : methods) {
            if (Intrinsics.areEqual(method.getName(), name) && method.getParameterTypes().length == parameterCount) {
                return method;
            }
        }
        return null;
    }

    /**
     * Calls userControlAuthPageCancel when present, then installs a proxy click listener that
     * forwards to callback. Each step that fails is logged and the next still runs.
     */
    public static void registerUiCallbacks(Object helper, Function1 callback) {
        Method cancelMethod = findMethod(0, PhoneNumberAuthHelper.class, "userControlAuthPageCancel");
        LogLevel logLevel = LogLevel.WARN;
        if (cancelMethod != null) {
            Object result;
            try {
                result = cancelMethod.invoke(helper, new Object[0]);
            } catch (Throwable error) {
                result = new Result.Failure(error);
            }
            Throwable error = Results.exceptionOrNull(result);
            if (error != null) {
                String message = "userControlAuthPageCancel 调用失败：" + error.getMessage();
                Log.w("NumberAuthSdk", message);
                ClientLogger.instance.log(logLevel, "NumberAuthSdk", message);
            }
        }
        Object listenerClass;
        try {
            listenerClass = AuthUIControlClickListener.class;
        } catch (Throwable error) {
            listenerClass = new Result.Failure(error);
        }
        Class cls = (Class) (listenerClass instanceof Result.Failure ? null : listenerClass);
        if (cls != null) {
            // The proxy implements AuthUIControlClickListener and forwards its calls to a
            // CallbackInvocationHandler of kind 1, while initialize uses kind 0 for the token
            // listener.
            Object clickListener = Proxy.newProxyInstance(cls.getClassLoader(), new Class[]{cls}, new CallbackInvocationHandler(1, callback));
            Method setListenerMethod = findMethod(1, PhoneNumberAuthHelper.class, "setUIClickListener");
            if (setListenerMethod != null) {
                Object result;
                try {
                    result = setListenerMethod.invoke(helper, clickListener);
                } catch (Throwable error) {
                    result = new Result.Failure(error);
                }
                Throwable error = Results.exceptionOrNull(result);
                if (error != null) {
                    String message = "setUIClickListener 设置失败：" + error.getMessage();
                    Log.w("NumberAuthSdk", message);
                    ClientLogger.instance.log(logLevel, "NumberAuthSdk", message);
                }
            }
        }
    }

    /**
     * Does nothing before a successful initialize; a missing quitLoginPage method or any exception
     * it throws is ignored.
     */
    public static void quitLogin() {
        Object helper = authHelper;
        if (helper != null) {
            try {
                Method quitMethod = findMethod(0, helper.getClass(), "quitLoginPage");
                if (quitMethod != null) {
                    quitMethod.invoke(helper, new Object[0]);
                }
            } catch (Throwable ignored) {
            }
        }
    }

    /**
     * Leading whitespace is skipped only to spot JSON; code and token are read with optString, so
     * a missing key gives an empty string.
     */
    public static AuthResult parseLoginResult(String rawResult, boolean isTokenResult) {
        String input = rawResult == null ? "" : rawResult;
        String trimmed;
        int i = 0;
        while (true) {
            if (i >= input.length()) {
                trimmed = "";
                break;
            } else if (!CharsKt.isWhitespace(input.charAt(i))) {
                trimmed = input.subSequence(i, input.length()).toString();
                break;
            } else {
                i++;
            }
        }
        JSONObject json = null;
        // Leading whitespace is skipped only to detect JSON; the untrimmed input is what gets
        // parsed. Input that is not JSON, or fails to parse, leaves json null.
        if (StringsKt.startsWith(trimmed, "{", false)) {
            Object parsed;
            try {
                parsed = new JSONObject(input);
            } catch (Throwable error) {
                parsed = new Result.Failure(error);
            }
            json = (JSONObject) (parsed instanceof Result.Failure ? null : parsed);
        }
        String code = json != null ? json.optString("code") : null;
        if (code == null) {
            code = "";
        }
        String msg = json != null ? json.optString("msg") : null;
        if ((msg == null ? "" : msg).length() == 0 && json != null) {
            json.optString("message");
        }
        String optToken = json != null ? json.optString("token") : null;
        String token = optToken != null ? optToken : "";
        // Checks run in order: 600001 for token results means show, a non-empty token wins next,
        // then raw non-JSON text counts as the token itself.
        if (isTokenResult && code.equals("600001")) {
            return ShowResult.INSTANCE;
        }
        if (isTokenResult && token.length() > 0) {
            return new TokenResult(token);
        }
        if (isTokenResult && json == null && !input.isEmpty()) {
            return new TokenResult(input);
        }
        // For non-token results 700000 is a cancellation rather than a failure.
        if (!isTokenResult && code.equals("700000")) {
            return CancelResult.INSTANCE;
        }
        // A token result with code 600000 but no token gets its own message.
        if (isTokenResult && code.equals("600000")) {
            return new FailureResult(code, "未获取到登录凭据");
        }
        // An empty code becomes 600000 for token results and unknown otherwise; e.g. a null input
        // with isTokenResult false gives a FailureResult with code unknown and the generic
        // message.
        String resultCode = code.length() == 0 ? isTokenResult ? "600000" : "unknown" : code;
        String message = "一键登录暂不可用，请改用验证码登录";
        // The switch looks at the raw code, so an empty code falls to the default and keeps the
        // generic message.
        switch (code) {
            case "600002":
                message = "一键登录暂时打不开，请稍后再试";
                break;
            case "600007":
                message = "未检测到手机卡，请改用验证码登录";
                break;
            case "600008":
                message = "请开启移动数据后再试一键登录";
                break;
            case "600009":
                message = "当前网络不支持一键登录，请改用验证码登录";
                break;
            case "600013":
            case "600014":
                message = "一键登录服务正在维护，请稍后再试";
                break;
            case "600015":
                message = "一键登录超时，请重试或改用验证码登录";
                break;
            // Only token results get here with 700000, since non-token ones returned CancelResult
            // above.
            case "700000":
                message = "已取消一键登录";
                break;
            case "600004":
            case "600005":
            case "600010":
            case "600011":
                // these codes keep the generic message
                break;
            default:
                break;
        }
        return new FailureResult(resultCode, message);
    }

    /**
     * Returns true only when every required reflective call succeeds. A failure is logged and
     * returns false, with authHelper left as it was.
     */
    public static boolean initialize(Context context, AuthUiParams authUiParams, Function1 callback) {
        if (!(Boolean) sdkEnabled.getValue()) {
            return false;
        }
        try {
            Context applicationContext = context.getApplicationContext();
            // The same proxy is passed both to getInstance and to setAuthListener, so both deliver
            // token results to callback.
            final Object tokenListener = Proxy.newProxyInstance(TokenResultListener.class.getClassLoader(), new Class[]{TokenResultListener.class}, new CallbackInvocationHandler(0, callback));
            Method getInstanceMethod = PhoneNumberAuthHelper.class.getMethod("getInstance", Context.class, TokenResultListener.class);
            // getInstance is static, so it is invoked with a null receiver and gets the
            // application context.
            Object helper = getInstanceMethod.invoke(null, applicationContext, tokenListener);
            if (helper == null) {
                return false;
            }
            Method setSdkInfoMethod = PhoneNumberAuthHelper.class.getMethod("setAuthSDKInfo", String.class);
            setSdkInfoMethod.invoke(helper, AUTH_SDK_SECRET);
            Method setAuthListenerMethod = PhoneNumberAuthHelper.class.getMethod("setAuthListener", TokenResultListener.class);
            setAuthListenerMethod.invoke(helper, tokenListener);
            // The UI config is built from the context passed in, not the application context. A
            // null config leaves the SDK's default style in place, and a missing setAuthUIConfig
            // is skipped.
            Object authUiConfig = createAuthUiConfig(context, authUiParams);
            if (authUiConfig != null) {
                Method setConfigMethod = findMethod(1, PhoneNumberAuthHelper.class, "setAuthUIConfig");
                if (setConfigMethod != null) {
                    setConfigMethod.invoke(helper, authUiConfig);
                }
            }
            registerUiCallbacks(helper, callback);
            // Stored last, so quitLogin never sees a helper whose setup threw part way.
            authHelper = helper;
            return true;
        } catch (Throwable error) {
            String message = "初始化失败：" + error.getClass().getSimpleName() + " " + error.getMessage();
            Log.w("NumberAuthSdk", message);
            ClientLogger.instance.log(LogLevel.WARN, "NumberAuthSdk", message);
            return false;
        }
    }
}
