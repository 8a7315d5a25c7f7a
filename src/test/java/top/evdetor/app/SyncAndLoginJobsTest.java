/*
 * Drives MatchActivity under Robolectric against a local MatchServer to check four things: peer
 * score events reach the screen, an idle game at a finished score gets an autoend, a saved session
 * restores a court's score after a restart, and the device-login card answers the server. Each
 * test starts a fresh server, points Origins.PROPERTY at it, and plants a session cookie. open()
 * builds the activity and waits until exactly one event-stream client is attached for the court.
 * The server answers on real threads while the activity reacts on the main looper, so waitFor
 * alternates real sleeps with advancing the looper's clock.
 */
package top.evdetor.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.CookieManager;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import kotlinx.serialization.json.JsonObject;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import server.MatchServer;
import unnamed.ContentHost;
import unnamed.LoginRequest;
import unnamed.Origins;

/** Score sync, auto-end and resume (J22, J23) and the login card (J24), against the match-server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SyncAndLoginJobsTest {
    private MatchServer server;

    @Before
    public void startServer() throws Exception {
        ProgramStart.addCameras();
        // With port 0 the server takes whatever port is free, and origin() reports it, so the
        // property set next is how the app finds this server.
        server = MatchServer.start(0);
        System.setProperty(Origins.PROPERTY, server.origin());
        // A session the web pages left, so that the event stream opens at once.
        CookieManager.getInstance().setCookie("https://inference.example:443/", "rt=" + server.issueSession() + "; Path=/; Secure");
    }

    /**
     * Runs even when a test fails, so each server is stopped and the property removed. The restart
     * test replaces the field with a new server so this still has one to stop.
     */
    @After
    public void stopServer() {
        server.stop();
        System.clearProperty(Origins.PROPERTY);
    }

    /**
     * Builds the activity with the court id extra and runs setup (create, start, resume). It then
     * blocks until the server counts exactly one stream client for that court; none or two fail
     * the assertion after 10 s.
     */
    private ActivityController<MatchActivity> open(String court) throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MatchActivity.class).putExtra("COURT_ID", court);
        ActivityController<MatchActivity> controller = Robolectric.buildActivity(MatchActivity.class, intent).setup();
        assertTrue(waitFor(() -> server.streamClients(court) == 1, 10_000));
        return controller;
    }

    /**
     * Each pass sleeps 50 ms of real time for the server's threads, then advances the main looper
     * 50 ms so posted UI work and timers run. The condition is checked before each pass and once
     * more at the end, so a true condition returns at once and 10_000 allows at most 200 passes.
     */
    private static boolean waitFor(BooleanSupplier condition, long maxMs) throws InterruptedException {
        for (long ms = 0; ms < maxMs && !condition.getAsBoolean(); ms += 50) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        return condition.getAsBoolean();
    }

    @Test
    public void aPeersScoreShowsAndAGameIdleForTenSecondsEndsAndGoesOut() throws Exception {
        MatchActivity activity = open("1").get();
        // 10:8 with one more point for the leader ends the game.
        ProgramStart.peerPosts(server, "1", 11_000L, "serve", "+*10", "-*8");
        assertTrue(waitFor(() -> ContentHost.dump(activity).contains("10 : 8"), 10_000));
        // Five seconds of looper time pass before the idle event arrives and five more after it,
        // ten in all.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // The rally went idle while the idle check waited: 8 s ago, so not yet at its first look.
        ProgramStart.peerPosts(server, "1", 8_000L, "idle");
        // Waits until the idle event is in the sync cache, so the next five seconds count from a
        // state the app has already taken in.
        assertTrue(waitFor(() -> activity.session.sync.cache.eventList().toString().contains("\"idle\""), 10_000));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));

        // The app's own full snapshot, to every client of the court, now ends with the autoend.
        assertTrue(waitFor(() -> server.courtState("1").toString().contains("\"autoend\""), 10_000));
        // clientId is a JSON string, so its quotes are stripped before comparing with the app's
        // id; a missing toClientId marks a snapshot for every client rather than one.
        JsonObject sent = server.courtState("1");
        assertEquals(activity.session.sync.clientId, sent.get("clientId").toString().replace("\"", ""));
        assertNull(sent.get("toClientId"));
        // The snapshot's events still hold the peer's id, so the app sends what the peer posted
        // along with its own.
        assertTrue(sent.get("events").toString().contains("app-peer0001"));
    }

    @Test
    public void anUnfinishedScoreDoesNotEndWhileIdle() throws Exception {
        MatchActivity activity = open("1").get();
        ProgramStart.peerPosts(server, "1", 11_000L, "serve", "+*9", "-*8", "idle");
        assertTrue(waitFor(() -> ContentHost.dump(activity).contains("9 : 8"), 10_000));
        // At 9:8 one more point does not finish the game, so even 11 s of looper time after the
        // idle event adds no autoend.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        assertFalse(activity.session.sync.cache.eventList().toString().contains("autoend"));
    }

    @Test
    public void aRestartWithTheSameCourtResumesTheMatch() throws Exception {
        ActivityController<MatchActivity> first = open("1");
        ProgramStart.peerPosts(server, "1", 0L, "+", "+", "-");
        assertTrue(waitFor(() -> ContentHost.dump(first.get()).contains("2 : 1"), 10_000));
        // The first activity is destroyed while the server still runs, so the 2:1 score must be
        // saved by then.
        first.pause().stop().destroy();

        // Without a server the score can only come from the saved session; another court starts afresh.
        server.stop();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MatchActivity.class).putExtra("COURT_ID", "2");
        // setup() here does not wait for a stream client because the server is down; court 2 has
        // no saved session and shows 0 : 0.
        assertTrue(ContentHost.dump(Robolectric.buildActivity(MatchActivity.class, intent).setup().get()).contains("0 : 0"));
        intent = new Intent(RuntimeEnvironment.getApplication(), MatchActivity.class).putExtra("COURT_ID", "1");
        assertTrue(ContentHost.dump(Robolectric.buildActivity(MatchActivity.class, intent).setup().get()).contains("2 : 1"));
        // A new server is started so the after-method has a running one to stop.
        server = MatchServer.start(0);
    }

    @Test
    public void theLoginCardShowsTheRequestAndAllowingItApprovesItAtTheServer() throws Exception {
        MatchActivity activity = open("1").get();
        // A 60 s lifetime; the countdown pattern below accepts 50 to 60 seconds left, which allows
        // for the time spent reaching the card.
        LoginRequest request = server.requestLogin("1", "iPad", 60_000L);
        assertTrue(waitFor(() -> ContentHost.dump(activity).contains(request.code), 10_000));
        String card = ContentHost.dump(activity);
        assertTrue(card.contains("设备：iPad"));
        // (?s) lets the dots run across the dump's line breaks; the countdown text sits in quotes
        // inside the dump.
        assertTrue(card.matches("(?s).*\"(5\\d|60) 秒后自动拒绝\".*"));

        // The card goes once the looper idles after the click, but the approval reaches the server
        // asynchronously, hence the wait that follows.
        assertTrue(ContentHost.click(activity, "允许登录"));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ContentHost.dump(activity).contains(request.code));
        assertTrue(waitFor(() -> "approved".equals(server.decision(request.id)), 10_000));
    }

    @Test
    public void anExpiredRequestIsRejectedSilently() throws Exception {
        MatchActivity activity = open("1").get();
        // A 4 s lifetime runs out within waitFor's 10 s; the app then denies the request by itself
        // and shows no toast.
        LoginRequest request = server.requestLogin("1", "iPad", 4_000L);
        assertTrue(waitFor(() -> ContentHost.dump(activity).contains(request.code), 10_000));
        assertTrue(waitFor(() -> "denied".equals(server.decision(request.id)), 10_000));
        assertFalse(ContentHost.dump(activity).contains(request.code));
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void aRefusedApprovalShowsTheServersMessage() throws Exception {
        MatchActivity activity = open("1").get();
        LoginRequest request = server.requestLogin("1", "iPad", 60_000L);
        assertTrue(waitFor(() -> ContentHost.dump(activity).contains(request.code), 10_000));
        // Another device of the account already denied it.
        Request deny = new Request.Builder().url(server.origin() + "/v1/device_auth/deny")
                .post(RequestBody.create("{\"requestId\":\"" + request.id + "\"}", MediaType.get("application/json"))).build();
        // The deny goes straight to the server first, so the request is already decided when the
        // app approves it. execute() is synchronous, and close() releases the response.
        new OkHttpClient().newCall(deny).execute().close();

        assertTrue(ContentHost.click(activity, "允许登录"));
        // The refused approval comes back with the server's message, which the app shows as a
        // toast.
        assertTrue(waitFor(() -> ShadowToast.getLatestToast() != null, 10_000));
        assertEquals("这个登录请求已经处理过了", ShadowToast.getTextOfLatestToast());
    }
}
