/*
 * Checks ClientLogger's upload path against a local MatchServer. Entries logged through
 * ClientLogger.instance are kept in a queue file and sent by flushPending, which the tests run on
 * the logger's own scheduler and wait for. The logger is shared across tests and may still hold
 * their entries, so received() keeps only entries with this test's tag. drain() flushes first so
 * the batch under test starts with this test's entries.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

import kotlinx.serialization.json.JsonObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.MatchServer;

/** Client log upload (J14): the app's logger queues entries and uploads them to the stand-in's log store. */
@RunWith(RobolectricTestRunner.class)
public class ClientLoggerTest {
    private static final String TAG = "ClientLoggerTest";
    private MatchServer server;

    @After
    public void stopServer() {
        if (server != null) {
            server.stop();
        }
        System.clearProperty(Origins.PROPERTY);
    }

    /** One flush, on the logger's own thread (after any flush it has scheduled). */
    private static void flush() throws Exception {
        // Submitting to the scheduler and blocking on get() runs the flush after any task already
        // queued there and surfaces its failure in the test.
        ClientLogger.scheduler.submit(ClientLogger::flushPending).get();
    }

    private static File queueFile() {
        return ClientLogger.getQueueFile(ClientLogger.appContext);
    }

    /** Uploads what earlier tests left queued, so that the next batch starts with this test's entries. */
    private static void drain() throws Exception {
        // Flushes once, then again while the queue file remains, at most ten times; at 50 entries
        // a batch that clears up to 500 left-over entries.
        for (int i = 0; i < 10 && (i == 0 || queueFile().exists()); i++) {
            flush();
        }
    }

    private List<String> received() {
        List<String> messages = new ArrayList<>();
        for (JsonObject entry : server.logEntries()) {
            // The tag is compared as a JSON string literal with its quotes, because toString of
            // the element keeps them.
            if (entry.get("tag").toString().equals("\"" + TAG + "\"")) {
                messages.add(entry.toString());
            }
        }
        return messages;
    }

    @Test
    public void theAppsEntriesReachTheLogStoreInBatchesOfFifty() throws Exception {
        server = MatchServer.start(0);
        System.setProperty(Origins.PROPERTY, server.origin());
        drain();

        for (int i = 0; i < 60; i++) {
            ClientLogger.instance.log(LogLevel.WARN, TAG, "entry " + i);
        }
        // Sixty entries plus a repeat of entry 0, which folds into the first entry's count: 60
        // distinct entries, 50 in the first batch and 10 left queued for the second flush.
        ClientLogger.instance.log(LogLevel.WARN, TAG, "entry 0");
        flush();
        List<String> first = received();
        assertEquals(50, first.size());
        // A repeated entry is sent once, with its count.
        assertTrue(first.get(0), first.get(0).contains("\"m\":\"entry 0\"") && first.get(0).contains("次数=2"));
        assertTrue(queueFile().exists());

        flush();
        assertEquals(60, received().size());
        assertFalse(queueFile().exists());
    }

    @Test
    public void entriesAFailedUploadLeftQueuedGoWithTheNextFlush() throws Exception {
        int port;
        // Binding and then closing a ServerSocket on port 0 yields a port with nothing listening,
        // so the first flush cannot connect.
        try (ServerSocket free = new ServerSocket(0)) {
            port = free.getLocalPort();
        }
        System.setProperty(Origins.PROPERTY, "http://127.0.0.1:" + port);
        ClientLogger.instance.log(LogLevel.ERROR, TAG, "while the server is down");
        flush();
        assertTrue(queueFile().exists());

        // The server starts on that same port, so the origin already in the property becomes
        // reachable and the queued entry goes with the next flush.
        server = MatchServer.start(port);
        drain();
        List<String> received = received();
        assertEquals(1, received.size());
        assertTrue(received.get(0), received.get(0).contains("\"lv\":\"error\"") && received.get(0).contains("while the server is down"));
        assertFalse(queueFile().exists());
    }
}
