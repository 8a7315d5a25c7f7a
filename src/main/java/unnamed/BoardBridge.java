/*
 * Exposes device details and app commands to a WebView page through @JavascriptInterface methods.
 * The getters answer at once: a device name from settings, a fixed version string, the trimmed
 * manufacturer and model, and a static refresh flag. The commands never act directly. Each builds
 * a task holding the navigator, board state, activity or context it needs and posts it to the
 * shared handler, so the page's calls run on that handler's thread in posting order.
 */
package unnamed;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.provider.Settings;
import android.webkit.JavascriptInterface;

import kotlin.Result;
import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;

public final class BoardBridge {
    public final Activity activity;
    public final Intent launchIntent;
    public final boolean boardMode;
    public final MutableState navigator;
    public final Function0 cashierSource;
    public final MutableState boardState;
    public final Context context;
    public final Handler handler;
    public final MutableState boardSink;

    public BoardBridge(Context context, Handler handler, Activity activity, MutableState navigator, Function0 cashierSource, MutableState boardState, MutableState boardSink, boolean boardMode, Intent launchIntent) {
        this.context = context;
        this.handler = handler;
        this.activity = activity;
        this.navigator = navigator;
        this.cashierSource = cashierSource;
        this.boardState = boardState;
        this.boardSink = boardSink;
        this.boardMode = boardMode;
        this.launchIntent = launchIntent;
    }

    /**
     * Prefers the Bluetooth name from secure settings, then, on API 25 and up, the global
     * device_name; for example, a blank Bluetooth name on API 24 yields an empty string.
     */
    @JavascriptInterface
    public final String deviceName() {
        Object globalName;
        Object secureName;
        String trimmed;
        ContentResolver contentResolver = this.context.getContentResolver();
        try {
            // A failed read is wrapped in Result.Failure and then treated as null, so a settings error falls
            // back instead of reaching the page.
            secureName = Settings.Secure.getString(contentResolver, "bluetooth_name");
        } catch (Throwable error) {
            secureName = new Result.Failure(error);
        }
        if (secureName instanceof Result.Failure) {
            secureName = null;
        }
        String bluetoothName = (String) secureName;
        if (bluetoothName != null && !StringsKt.isBlank(bluetoothName)) {
            return StringsKt.trim((CharSequence) bluetoothName).toString();
        }
        // Settings.Global device_name is read only from API 25 up, so older devices with no usable
        // Bluetooth name get an empty string.
        if (Build.VERSION.SDK_INT < 25) {
            return "";
        }
        try {
            globalName = Settings.Global.getString(contentResolver, "device_name");
        } catch (Throwable error) {
            globalName = new Result.Failure(error);
        }
        String globalValue = (String) (globalName instanceof Result.Failure ? null : globalName);
        // Unlike the Bluetooth name, this value is not tested for blankness, so a device_name made
        // only of spaces comes back as an empty string after trimming.
        if (globalValue == null || (trimmed = StringsKt.trim((CharSequence) globalValue).toString()) == null) {
            return "";
        }
        return trimmed;
    }

    @JavascriptInterface
    public final String appVersion() {
        return "1.0.16";
    }

    /**
     * A null Build.MANUFACTURER becomes an empty string before trimming, so the page always
     * receives a non-null value.
     */
    @JavascriptInterface
    public final String deviceManufacturer() {
        String manufacturer = Build.MANUFACTURER;
        if (manufacturer == null) {
            manufacturer = "";
        }
        return StringsKt.trim((CharSequence) manufacturer).toString();
    }

    @JavascriptInterface
    public final String deviceModel() {
        String model = Build.MODEL;
        if (model == null) {
            model = "";
        }
        return StringsKt.trim((CharSequence) model).toString();
    }

    @JavascriptInterface
    public final void exitBoard() {
        this.handler.post(new ExitTask(13, this.cashierSource, this.navigator, this.boardState, this.boardSink, this.boardMode, this.activity));
    }

    /**
     * Read directly on the calling thread rather than posted, so it returns the flag's value at
     * the moment of the call.
     */
    @JavascriptInterface
    public final boolean nativeRefreshOwner() {
        return NativeConfig.refreshOwner;
    }

    /**
     * amount goes to the posted task unchecked, null included, together with this bridge and the
     * navigator.
     */
    @JavascriptInterface
    public final void openCashier(String amount) {
        this.handler.post(new TaskRunnable(amount, this.activity, this, this.navigator));
    }

    @JavascriptInterface
    public final void setBoardMode(boolean enabled) {
        this.handler.post(new BoardModeTask(enabled, this.navigator, this.boardState, this.boardSink, this.boardMode, this.activity));
    }

    @JavascriptInterface
    public final void setDebugFlags(boolean previewsEnabled, boolean opencvVisible, boolean debugVisible) {
        this.handler.post(new DebugFlagsTask(this.context, previewsEnabled, opencvVisible, debugVisible, this.navigator));
    }

    /**
     * Same as startMatch with a null amount.
     */
    @JavascriptInterface
    public final void start() {
        startMatch(null);
    }

    @JavascriptInterface
    public final void startMatch(String amount) {
        this.handler.post(new StartMatchTask(amount, this.navigator, this.activity, this.launchIntent, 3));
    }
}
