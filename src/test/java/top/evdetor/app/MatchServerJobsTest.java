/*
 * Opens the match screen against a local MatchServer or a bare socket. It checks the not-connected
 * banner, the connection state, how the session cookie is shared between the WebView's cookie
 * store and native calls, and what the event stream delivers. Each test points Origins.PROPERTY at
 * its server before building the activity; teardown stops any server and clears the property. Some
 * tests skip the activity and run InferenceClient coroutines from Java through BuildersKt, passing
 * the continuation as the lambda's second argument.
 */
package top.evdetor.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.CookieManager;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;
import kotlinx.serialization.json.JsonObject;
import kotlinx.serialization.json.JsonPrimitive;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.MatchServer;
import unnamed.ConnectionState;
import unnamed.ContentHost;
import unnamed.InferenceClient;
import unnamed.LoginRequest;
import unnamed.Origins;

/** The match screen against the match-server stand-in: health and banner, shared cookies, the event stream. */
@RunWith(RobolectricTestRunner.class)
public class MatchServerJobsTest {
    /**
     * BANNER is the not-connected banner text that the tests look for in the dump.
     */
    private static final String BANNER = "未连接比赛服务器";
    private MatchServer server;

    @Before
    public void addCameras() {
        ProgramStart.addCameras();
    }

    @After
    public void stopServer() {
        if (server != null) {
            server.stop();
        }
        System.clearProperty(Origins.PROPERTY);
    }

    private MatchActivity open(String court) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MatchActivity.class).putExtra("COURT_ID", court);
        // Each call builds its own activity through setup(), so each test starts from create and
        // resume.
        return Robolectric.buildActivity(MatchActivity.class, intent).setup().get();
    }

    /** Runs the main looper in real time until the condition holds or the time is up. */
    private static boolean waitFor(BooleanSupplier condition, long maxMs) throws InterruptedException {
        // This loop uses 50 ms steps of real and looper time and returns the final check for the
        // caller to assert.
        for (long ms = 0; ms < maxMs && !condition.getAsBoolean(); ms += 50) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        return condition.getAsBoolean();
    }

    private void startServer() throws Exception {
        server = MatchServer.start(0);
        System.setProperty(Origins.PROPERTY, server.origin());
    }

    @Test
    public void theBannerShowsWhileTheServerIsDownAndGoesOnceItIsUp() throws Exception {
        int port;
        // Binding port 0 and closing the socket at once leaves a port that was just free. Health
        // checks to it are refused until the server takes it.
        try (ServerSocket free = new ServerSocket(0)) {
            port = free.getLocalPort();
        }
        System.setProperty(Origins.PROPERTY, "http://127.0.0.1:" + port);
        MatchActivity activity = open("1");
        assertTrue(waitFor(() -> ContentHost.dump(activity).contains(BANNER), 3000));

        // The server starts on that same port, so the origin the activity already uses now
        // answers.
        server = MatchServer.start(port);
        assertTrue(waitFor(() -> !ContentHost.dump(activity).contains(BANNER), 5000));
        assertEquals(ConnectionState.CONNECTED, activity.engine.inference.getConnectionState().getValue());
        assertTrue(ContentHost.dump(activity).contains("0 : 0"));
        // Health was refused without a session; the refresh's cookie is the WebView's, under the
        // URL the code names, not the stand-in's address.
        assertEquals(1, server.refreshCount());
        // The cookie is looked up under the fixed inference URL, while the server listens at
        // 127.0.0.1. A lookup under server.origin() therefore finds nothing.
        assertTrue(CookieManager.getInstance().getCookie("https://inference.example:443/health").startsWith("rt="));
        assertNull(CookieManager.getInstance().getCookie(server.origin() + "/health"));
    }

    @Test
    public void theClientIsConnectingWhileTheFirstHealthCheckIsUnanswered() throws Exception {
        // The socket accepts connections but the test never answers them, so the first health
        // check is still pending when the state is read.
        try (ServerSocket silent = new ServerSocket(0)) {
            System.setProperty(Origins.PROPERTY, "http://127.0.0.1:" + silent.getLocalPort());
            MatchActivity activity = open("1");
            // The state is read right after setup, before any answer could arrive.
            assertEquals(ConnectionState.CONNECTING, activity.engine.inference.getConnectionState().getValue());
        }
    }

    @Test
    public void aRefreshCancelledInFlightCountsNoFailureSoTheNextOneGoesOut() throws Exception {
        // The client is created directly, with no activity.
        InferenceClient client = new InferenceClient();
        try (ServerSocket slow = new ServerSocket(0)) {
            System.setProperty(Origins.PROPERTY, "http://127.0.0.1:" + slow.getLocalPort());
            // launch runs ensureSession in the client's own scope, so the test can cancel it as a
            // Job.
            Job refresh = BuildersKt.launch(client.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                    (scope, cont) -> client.ensureSession((Continuation) cont));
            // The refresh is in flight once its request arrives; its caller goes before the answer.
            try (Socket call = slow.accept()) {
                // The refresh is cancelled as soon as its connection is accepted, before any
                // reply.
                refresh.cancel(null);
                BufferedReader head = new BufferedReader(new InputStreamReader(call.getInputStream(), StandardCharsets.US_ASCII));
                // The request head is read up to the blank line, so the reply below follows a
                // fully received request.
                for (String line = head.readLine(); line != null && !line.isEmpty(); line = head.readLine()) {
                }
                // The reply is a bare 200 with no body, sent after the caller has gone.
                call.getOutputStream().write("HTTP/1.1 200 OK\r\nContent-Length: 0\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
                // join waits until the cancelled job has finished before the next call is made.
                BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> refresh.join((Continuation) cont));
            }
        }
        // A real server replaces the slow socket, and the origin property now points to it.
        startServer();
        assertEquals(true, BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> client.ensureSession((Continuation) cont)));
        // Exactly one refresh reached the new server, so the cancelled attempt did not hold back
        // the next one.
        assertEquals(1, server.refreshCount());
    }

    @Test
    public void aSessionTheWebPagesLeftInTheWebViewIsTheNativeCallsSession() throws Exception {
        startServer();
        // The session cookie goes into the WebView's store under the fixed inference URL, where
        // pages would leave it.
        CookieManager.getInstance().setCookie("https://inference.example:443/", "rt=" + server.issueSession() + "; Path=/; Secure");

        MatchActivity activity = open("1");
        assertTrue(waitFor(() -> activity.engine.inference.getConnectionState().getValue() == ConnectionState.CONNECTED, 3000));
        assertTrue(waitFor(() -> server.streamClients("1") == 1, 3000));
        // A refresh count of 0 shows that health and the stream both used the WebView's cookie
        // without a refresh.
        assertEquals(0, server.refreshCount());
    }

    @Test
    public void peersSyncMessagesAndLoginRequestsFromTheStreamReachTheSession() throws Exception {
        startServer();
        MatchActivity activity = open("1");
        // The stream may open before the first refresh: a 401, then it reopens with the session.
        assertTrue(waitFor(() -> server.streamClients("1") == 1, 8000));

        // The body is a sync from another client, carrying one manual "+" event with origin
        // app-peer0001, no hits and four empty prototype slots.
        String body = "{\"court\":\"1\",\"clientId\":\"peer\",\"reqId\":\"r-1-a\",\"cacheMatchId\":null,"
                + "\"events\":[{\"eventType\":\"+\",\"origin\":\"app-peer0001\",\"ts\":1000,\"manual\":true}],"
                + "\"hits\":[],\"prototypes\":[null,null,null,null]}";
        // The post carries its own newly issued session, as a separate client would.
        Request post = new Request.Builder().url(server.origin() + "/infer/sync").header("Cookie", "rt=" + server.issueSession())
                .post(RequestBody.create(body, MediaType.get("application/json"))).build();
        try (Response response = new OkHttpClient().newCall(post).execute()) {
            assertEquals(200, response.code());
        }
        // The score going from the earlier 0 : 0 to 1 : 0 shows the peer's event was applied.
        assertTrue(waitFor(() -> ContentHost.dump(activity).contains("1 : 0"), 3000));
        // The app answers the peer with its own state, the peer's event included.
        assertTrue(waitFor(() -> "peer".equals(field(server.courtState("1"), "toClientId")), 3000));
        // The answer goes out under the app's own clientId.
        assertEquals(activity.session.sync.clientId, field(server.courtState("1"), "clientId"));
        assertTrue(server.courtState("1").get("events").toString().contains("app-peer0001"));

        // 60_000L is the deadline span passed to requestLogin. The screen's request must carry the
        // same id, code, device name and deadline.
        LoginRequest sent = server.requestLogin("1", "iPad", 60_000L);
        assertTrue(waitFor(() -> activity.loginRequest.getValue() != null, 3000));
        LoginRequest shown = (LoginRequest) activity.loginRequest.getValue();
        assertEquals(sent.id + " " + sent.code + " iPad " + sent.deadlineMs,
                shown.id + " " + shown.code + " " + shown.deviceName + " " + shown.deadlineMs);
    }

    private static String field(JsonObject object, String key) {
        // The helper returns null when the object is null, or when the key is absent or not a
        // primitive. Otherwise it returns the primitive's content string.
        return object == null || !(object.get(key) instanceof JsonPrimitive) ? null : ((JsonPrimitive) object.get(key)).getContent();
    }
}
