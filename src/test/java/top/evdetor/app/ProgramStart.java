package top.evdetor.app;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.os.BatteryManager;
import android.os.Looper;
import android.util.Size;
import android.util.SizeF;
import android.view.View;
import android.view.ViewGroup;
import android.net.Uri;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.io.IOException;
import java.lang.reflect.Method;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.StreamConfigurationMapBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

import kotlinx.serialization.json.JsonObject;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import server.MatchServer;
import unnamed.ContentHost;
import unnamed.NumberAuthBridge;
import unnamed.FlagSet;
import unnamed.LoginRequest;
import unnamed.LayoutCompose;
import unnamed.UnitUtils;
import unnamed.Origins;

/**
 * The program's start under Robolectric (not one of the tests: run it with -Dtest=ProgramStart).
 * It starts the match-server stand-in on a free local port and points evdetor.origin at it
 * (-Dstart.noServer=true leaves that port without a server, -Dstart.serverAfter=S starts it after
 * S seconds); launches the launcher, or with -Dstart.court=ID the match screen for that court, with
 * the extras -Dstart.idleBlackoutMs, -Dstart.pacerRho and -Dstart.flipDebug, the camera permission
 * granted and the lens -Dstart.lens
 * (-Dstart.loginRequest=DEVICE has the server send that court a login request from DEVICE once
 * the screen listens; -Dstart.peer="serve,+*10,-*8,idle" has a second client of the court post
 * those events, stamped 11 s ago, and the court's last sync message at the server is printed;
 * -Dstart.click=LABEL clicks that node after the run and prints the login decisions and toast;
 * -Dstart.restart=true then starts the court again and prints that screen); runs the main looper
 * in real time for -Dstart.seconds (default 3); then
 * prints the screen, the WebView's URL, the log and what the server's client-log store received.
 * With -Dstart.oneTap=true it then calls the shell's one-tap login as the page would and prints
 * what the page receives. With -Dstart.bridge="call;call(args);..." (or "all") the launcher's page,
 * once loaded (-Dstart.page, else the WebView's URL), calls the KdaBoard bridge methods in turn, and
 * each result is printed. With -Dstart.link="URL;URL..." each URL is followed as a link on the
 * screen on top (the shell, or the official site once it opened), and what the app did with it is
 * printed. The match screen gets a rotation vector sensor, whose readings arrive every 200 ms, and a
 * sticky battery broadcast; -Dstart.overlay=true saves the debug and overlay flags first, and
 * -Dstart.boardFlip=true|false has the court's board report that flip once the screen listens. The
 * orientation and battery reports the server received are printed at the end.
 */
@RunWith(RobolectricTestRunner.class)
public class ProgramStart {
    @Test
    public void start() throws Exception {
        int port;
        try (ServerSocket free = new ServerSocket(0)) {
            port = free.getLocalPort();
        }
        long serverAfterMs = Boolean.getBoolean("start.noServer") ? Long.MAX_VALUE : 1000L * Long.getLong("start.serverAfter", 0L);
        MatchServer server = serverAfterMs == 0L ? MatchServer.start(port) : null;
        System.setProperty(Origins.PROPERTY, "http://127.0.0.1:" + port);
        String court = System.getProperty("start.court");
        Activity activity;
        ActivityController<MatchActivity> match = null;
        if (court == null) {
            activity = Robolectric.buildActivity(DefaultActivity.class).setup().get();
        } else {
            if (Boolean.getBoolean("start.overlay")) {
                RuntimeEnvironment.getApplication().getSharedPreferences(FlagSet.PREFS, Context.MODE_PRIVATE).edit()
                        .putBoolean(FlagSet.KEY_DEBUG, true).putBoolean(FlagSet.KEY_OPENCV, true).commit();
            }
            rotationSensor = addRotationSensor();
            RuntimeEnvironment.getApplication().sendStickyBroadcast(battery(76, BatteryManager.BATTERY_STATUS_CHARGING));

            addCameras();
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), MatchActivity.class).putExtra("COURT_ID", court);
            if (System.getProperty("start.idleBlackoutMs") != null) {
                intent.putExtra("IDLE_BLACKOUT_MS", Long.getLong("start.idleBlackoutMs"));
            }
            if (System.getProperty("start.pacerRho") != null) {
                intent.putExtra("PACER_RHO", Double.parseDouble(System.getProperty("start.pacerRho")));
            }
            if (System.getProperty("start.flipDebug") != null) {
                intent.putExtra("FLIP_DEBUG", Boolean.getBoolean("start.flipDebug"));
            }
            match = Robolectric.buildActivity(MatchActivity.class, intent).setup();
            activity = match.get();
            switchLens((MatchActivity) activity, System.getProperty("start.lens"));
        }
        String loginDevice = System.getProperty("start.loginRequest");
        String boardFlip = System.getProperty("start.boardFlip");
        String peerEvents = System.getProperty("start.peer");
        List<LoginRequest> logins = new ArrayList<>();
        long endMs = serverAfterMs == Long.MAX_VALUE ? 0L : serverAfterMs;
        endMs += 1000L * Long.getLong("start.seconds", 3L);
        for (long ms = 0; ms < endMs; ms += 50) {
            if (server == null && ms == serverAfterMs) {
                System.out.println("== screen while the server is stopped (" + ms + " ms)");
                System.out.println(ContentHost.dump(activity));
                server = MatchServer.start(port);
            }
            if (loginDevice != null && server != null && server.streamClients(court) > 0) {
                logins.add(server.requestLogin(court, loginDevice, 60_000L));
                System.out.println("== login request sent: " + logins.get(0).id);
                loginDevice = null;
            }
            if (boardFlip != null && server != null && server.streamClients(court) > 0) {
                server.boardFlip(court, Boolean.parseBoolean(boardFlip), 200.0);
                System.out.println("== board flip sent: " + boardFlip);
                boardFlip = null;
            }
            if (rotationSensor != null && ms % 200 == 0) {
                // The device stands with its back camera to about 30°, swaying by a degree or two.
                shadowOf(sensorManager()).sendSensorEventToListeners(pose(rotationSensor, 30.0 + 2.0 * Math.sin(ms / 1000.0)));
            }
            if (peerEvents != null && server != null && server.streamClients(court) > 0) {
                System.out.println("== a second client posted for court " + court + ": " + peerPosts(server, court, 11_000L, peerEvents.split(",")));
                peerEvents = null;
            }
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        if (court == null && System.getProperty("start.bridge") != null) {
            callBridge(activity, System.getProperty("start.bridge"));
        }
        if (court == null && System.getProperty("start.link") != null) {
            followLinks(activity, System.getProperty("start.link"));
        }
        if (System.getProperty("start.click") != null) {
            System.out.println("== clicked " + System.getProperty("start.click") + ": " + ContentHost.click(activity, System.getProperty("start.click")));
            for (long ms = 0; ms < 1000; ms += 50) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            }
            for (LoginRequest login : logins) {
                System.out.println("== login request " + login.id + " at the server: " + server.decision(login.id));
            }
            System.out.println("== toast: " + ShadowToast.getTextOfLatestToast());
        }
        System.out.println("== screen of " + activity.getClass().getSimpleName());
        System.out.println(ContentHost.dump(activity));
        if (court != null && server != null && server.courtState(court) != null) {
            JsonObject last = server.courtState(court);
            System.out.println("== the court's last sync message at the server, from " + last.get("clientId")
                    + (last.get("toClientId") == null ? " to all" : " to " + last.get("toClientId")) + ": events "
                    + last.get("events").toString().replaceAll("\\{\"eventType\":(\"[^\"]*\")[^}]*}", "$1"));
        }
        if (court != null && Boolean.getBoolean("start.restart")) {
            match.pause().stop().destroy();
            activity = Robolectric.buildActivity(MatchActivity.class, activity.getIntent()).setup().get();
            System.out.println("== screen after the court's screen closed and started again");
            System.out.println(ContentHost.dump(activity));
        }
        WebView webView = findWebView(activity.getWindow().getDecorView());
        System.out.println("== WebView URL: " + (webView == null ? "(none)" : webView.getUrl()));
        if (webView != null && Boolean.getBoolean("start.oneTap")) {
            // The page's one-tap calls: available(), then login(), whose answer reaches the page's event handler.
            NumberAuthBridge bridge = (NumberAuthBridge) shadowOf(webView).getJavascriptInterface("KdaNumberAuth");
            System.out.println("== KdaNumberAuth.available(): " + bridge.available());
            bridge.login();
            shadowOf(Looper.getMainLooper()).idle();
            System.out.println("== after KdaNumberAuth.login() the page gets: " + shadowOf(webView).getLastEvaluatedJavascript());
        }
        System.out.println("== log");
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            System.out.println(item.type + "/" + item.tag + ": " + item.msg + (item.throwable == null ? "" : " " + item.throwable));
        }
        if (court != null && server != null) {
            System.out.println("== server: " + server.frameCount() + " camera frames received (POST /infer/frame)");
        }
        System.out.println("== server " + (server == null ? "not started" : server.origin() + ": client log store (the app flushes 15 s after its first entry)"));
        if (server != null) {
            for (JsonObject entry : server.logEntries()) {
                System.out.println(entry);
            }
            for (String kind : new String[] {"orientation", "battery"}) {
                List<JsonObject> reports = server.reports(kind);
                System.out.println("== server: " + reports.size() + " " + kind + " reports"
                        + (reports.isEmpty() ? "" : ", the last " + reports.get(reports.size() - 1)));
            }
            server.stop();
        }
        System.clearProperty(Origins.PROPERTY);
    }

    /**
     * Runs the main looper in step with the wall clock, 20 ms at a time, so that the program's
     * background threads (camera, analyzer, network) keep pace with its main-thread clock.
     */
    private static void run(Duration duration) {
        for (long ms = 0; ms < duration.toMillis(); ms += 20) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    /**
     * With -Dstart.lens=FRONT|WIDE, presses the screen's lens button until that lens is on, half a
     * second apart.
     */
    private static void switchLens(MatchActivity activity, String lens) {
        for (int i = 0; lens != null && i < 3 && !lens.equals(activity.lensState.getValue().toString()); i++) {
            run(Duration.ofMillis(500));
            ContentHost.click(activity, activity.lensState.getValue().toString());
        }
    }

    /**
     * Gives Robolectric's camera manager a main back camera (id 0: 9.8×7.4 mm at 6.9 mm, about
     * 70.8°) and a wider back camera (id 2: 6.4×4.8 mm at 2.2 mm, about 111°), so that the match
     * screen's wide-camera probe finds a wide lens; both list RGBA output sizes.
     */
    static void addCameras() {
        CameraManager manager = (CameraManager) RuntimeEnvironment.getApplication().getSystemService(Context.CAMERA_SERVICE);
        shadowOf(manager).addCamera("0", backCamera(6.9F, new SizeF(9.8F, 7.4F)));
        shadowOf(manager).addCamera("2", backCamera(2.2F, new SizeF(6.4F, 4.8F)));
    }

    static CameraCharacteristics backCamera(float focalLength, SizeF sensorSize) {
        CameraCharacteristics characteristics = ShadowCameraCharacteristics.newCameraCharacteristics();
        shadowOf(characteristics).set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_BACK);
        shadowOf(characteristics).set(CameraCharacteristics.LENS_INFO_AVAILABLE_FOCAL_LENGTHS, new float[] {focalLength});
        shadowOf(characteristics).set(CameraCharacteristics.SENSOR_INFO_PHYSICAL_SIZE, sensorSize);
        shadowOf(characteristics).set(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP, StreamConfigurationMapBuilder
                .newBuilder().addOutputSize(PixelFormat.RGBA_8888, new Size(1920, 1080))
                .addOutputSize(PixelFormat.RGBA_8888, new Size(864, 480)).build());
        return characteristics;
    }

    private static Sensor rotationSensor;

    static SensorManager sensorManager() {
        return (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
    }

    /** Gives Robolectric's sensor manager a rotation vector sensor (north is magnetic north). */
    static Sensor addRotationSensor() {
        Sensor sensor = ShadowSensor.newInstance(Sensor.TYPE_ROTATION_VECTOR);
        shadowOf(sensorManager()).addSensor(sensor);
        return sensor;
    }

    /**
     * A rotation vector reading of a device that stands upright, its back camera looking
     * horizontally at the azimuth (degrees from north, clockwise): the quaternion of a 90° turn
     * about the device's x axis, then a turn by -azimuth about the vertical.
     */
    static SensorEvent pose(Sensor sensor, double azimuth) {
        double half = Math.toRadians(-azimuth) / 2.0;
        float s = (float) Math.sqrt(0.5);
        float[] values = {(float) Math.cos(half) * s, (float) Math.sin(half) * s, (float) Math.sin(half) * s, (float) Math.cos(half) * s};
        return SensorEventBuilder.newBuilder().setSensor(sensor).setValues(values).setTimestamp(System.nanoTime()).build();
    }

    /** The sticky BATTERY_CHANGED broadcast of a battery at percent (scale 100) with the given status. */
    static Intent battery(int percent, int status) {
        return new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, percent)
                .putExtra(BatteryManager.EXTRA_SCALE, 100).putExtra(BatteryManager.EXTRA_STATUS, status);
    }

    /**
     * A second client of the court posts a sync message with these events ("TYPE" or "TYPE*N" for N
     * of them), stamped from agoMs before now on, as the app would; returns the server's answer.
     */
    static String peerPosts(MatchServer server, String court, long agoMs, String... types) throws IOException {
        StringBuilder events = new StringBuilder();
        long ts = System.currentTimeMillis() - agoMs;
        for (String item : types) {
            String[] parts = item.trim().split("\\*");
            for (int i = parts.length == 2 ? Integer.parseInt(parts[1]) : 1; i > 0; i--) {
                events.append(events.length() == 0 ? "" : ",").append("{\"eventType\":\"").append(parts[0])
                        .append("\",\"origin\":\"app-peer0001\",\"ts\":").append(ts++).append(",\"manual\":true}");
            }
        }
        String body = "{\"court\":\"" + court + "\",\"clientId\":\"peer\",\"reqId\":\"r-" + ts + "-a\",\"cacheMatchId\":null,"
                + "\"events\":[" + events + "],\"hits\":[],\"prototypes\":[null,null,null,null]}";
        Request post = new Request.Builder().url(server.origin() + "/infer/sync")
                .post(RequestBody.create(body, MediaType.get("application/json"))).build();
        try (Response response = new OkHttpClient().newCall(post).execute()) {
            return response.code() + " " + response.body().string();
        }
    }

    static final String ALL_CALLS = "deviceName;appVersion;deviceManufacturer;deviceModel;nativeRefreshOwner;setBoardMode(true);"
            + "exitBoard;setDebugFlags(true,false,true);startMatch(3);start;openCashier(https://checkout.example/pay?order=1);"
            + "openCashier(https://evil.example/pay)";

    /**
     * The page loads (the shell's client sees it start and finish), then calls each bridge method
     * as JavaScript would, and prints its answer with what it changed: the orientation, the flags
     * read back, the Activity it started (which is then started: the match screen shows the court
     * and flags it read, the cashier its URL) and the log lines it wrote.
     */
    static void callBridge(Activity activity, String calls) {
        WebView webView = findWebView(activity.getWindow().getDecorView());
        WebViewClient client = shadowOf(webView).getWebViewClient();
        String page = System.getProperty("start.page", webView.getUrl());
        client.onPageStarted(webView, page, null);
        client.onPageFinished(webView, page);
        shadowOf(Looper.getMainLooper()).idle();
        Object bridge = shadowOf(webView).getJavascriptInterface("KdaBoard");
        System.out.println("== bridge KdaBoard on " + page);
        for (String call : (calls.equals("all") ? ALL_CALLS : calls).split(";")) {
            call = call.trim();
            int open = call.indexOf('(');
            String name = open < 0 ? call : call.substring(0, open);
            String inside = open < 0 ? "" : call.substring(open + 1, call.lastIndexOf(')'));
            Method method = null;
            for (Method candidate : bridge.getClass().getMethods()) {
                if (candidate.getName().equals(name) && candidate.isAnnotationPresent(JavascriptInterface.class)) {
                    method = candidate;
                }
            }
            if (method == null) {
                System.out.println(call + " -> no such bridge method");
                continue;
            }
            Class<?>[] types = method.getParameterTypes();
            String[] texts = types.length == 1 ? new String[] {inside} : inside.split(",");
            Object[] args = new Object[types.length];
            for (int i = 0; i < types.length; i++) {
                String text = texts[i].trim();
                args[i] = types[i] == boolean.class ? (Object) Boolean.parseBoolean(text) : text.equals("null") ? null : text;
            }
            int orientation = activity.getRequestedOrientation();
            int logged = ShadowLog.getLogs().size();
            Object result;
            try {
                result = method.invoke(bridge, args);
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(call, e);
            }
            shadowOf(Looper.getMainLooper()).idle();
            StringBuilder line = new StringBuilder(call).append(" -> ").append(method.getReturnType() == void.class ? "(posted)" : "\"" + result + "\"");
            if (activity.getRequestedOrientation() != orientation) {
                line.append("; orientation ").append(orientation).append(" -> ").append(activity.getRequestedOrientation())
                        .append(activity.getRequestedOrientation() == 6 ? " (sensor landscape, bars hidden, screen kept on)" : " (portrait)");
            }
            if (name.equals("setDebugFlags")) {
                FlagSet flags = LayoutCompose.readSettings(activity);
                line.append("; read back FlagSet{debugEnabled=").append(flags.debugEnabled).append(", flipDebug=").append(flags.flipDebug)
                        .append(", overlay=").append(flags.overlay).append('}');
            }
            Intent started = shadowOf(activity).getNextStartedActivity();
            System.out.println(line);
            for (ShadowLog.LogItem item : ShadowLog.getLogs().subList(logged, ShadowLog.getLogs().size())) {
                System.out.println("    log " + item.tag + ": " + item.msg);
            }
            if (started != null) {
                System.out.println("    started " + started.getComponent().getShortClassName() + " " + started.getExtras());
                showStarted(started);
                while (shadowOf(activity).getNextStartedActivity() != null) {
                    // What the started screen started in turn (the match screen's permission request) is not the page's.
                }
            }
        }
    }

    private static boolean camerasAdded;

    /** Starts the Activity that a bridge call asked for and prints what it shows. */
    static void showStarted(Intent intent) {
        if (intent.getComponent().getClassName().equals(MatchActivity.class.getName())) {
            if (!camerasAdded) {
                addCameras();
                camerasAdded = true;
            }
            MatchActivity match = Robolectric.buildActivity(MatchActivity.class, intent).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            System.out.println("    MatchActivity: court '" + UnitUtils.courtIdOf(match.getIntent()) + "', flip debug "
                    + match.session.flipDebug + ", overlay " + match.overlayEnabled);
            match.finish();
        } else if (intent.getComponent().getClassName().equals(CashierActivity.class.getName())) {
            CashierActivity cashier = Robolectric.buildActivity(CashierActivity.class, intent).setup().get();
            WebView webView = findWebView(cashier.getWindow().getDecorView());
            System.out.println("    CashierActivity: WebView URL " + (webView == null ? "(none)" : webView.getUrl()));
        }
    }

    /**
     * Follows each link as the WebView on top would ask its client. The shell opens the official
     * site for a result; when the site hands an /app link back, the shell gets that result and
     * loads it.
     */
    static void followLinks(Activity shell, String links) {
        Activity top = shell;
        Intent siteRequest = null;
        System.out.println("== links");
        for (String link : links.split(";")) {
            WebView webView = findWebView(top.getWindow().getDecorView());
            boolean handled = shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, mainFrameRequest(link.trim()));
            shadowOf(Looper.getMainLooper()).idle();
            StringBuilder line = new StringBuilder(link.trim()).append(" on ").append(top.getClass().getSimpleName())
                    .append(handled ? " -> taken by the app" : " -> loads in its WebView");
            Intent started = shadowOf(top).getNextStartedActivity();
            if (started != null && started.getComponent() == null) {
                line.append("; to the system: ").append(started.getAction()).append(' ').append(started.getData());
            } else if (started != null) {
                siteRequest = started;
                top = Robolectric.buildActivity(OfficialSiteActivity.class, started).setup().get();
                line.append("; started ").append(started.getComponent().getShortClassName()).append(" on ").append(started.getData())
                        .append(", its WebView URL ").append(findWebView(top.getWindow().getDecorView()).getUrl());
            }
            if (top != shell && top.isFinishing()) {
                shadowOf(shell).receiveResult(siteRequest, shadowOf(top).getResultCode(), shadowOf(top).getResultIntent());
                shadowOf(Looper.getMainLooper()).idle();
                top = shell;
                line.append("; back to the shell, which loads ").append(shadowOf(findWebView(shell.getWindow().getDecorView())).getLastLoadedUrl());
            }
            System.out.println(line);
        }
    }

    /** A main-frame navigation to url, as a WebView hands it to its client. */
    static WebResourceRequest mainFrameRequest(String url) {
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return true; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Map.of(); }
        };
    }

    static WebView findWebView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                WebView found = findWebView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
