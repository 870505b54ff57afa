/*
 * Tests that mycode._senderror delivers an error report over HTTP to a local SendSmsServer, and
 * that a dead server only produces a log line. _senderror posts its work to the main looper
 * instead of sending at once. Each test therefore drains the looper with runPosted, then polls
 * with await, because getmessege sends on a background thread.
 */
package com.solvirel.sms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import anywheresoftware.b4a.BA;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import smsservice.SendSmsServer;

/** mycode._senderror reaches the SMS web service (its stand-in) through getmessege. */
@RunWith(RobolectricTestRunner.class)
public class ErrorReportTest {
    private BA ba;

    @Before
    public void start() {
        ba = Robolectric.setupActivity(main.class).activityBA;
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // Polls up to 100 times at 50 ms, about 5 seconds, then asserts once more so that a
        // timeout fails the test.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) Thread.sleep(50);
        assertTrue(done.getAsBoolean());
    }

    /** Runs what CallSubDelayed2 and Sleep posted; the sleeping sub resumes and ends. */
    private static void runPosted() {
        assertTrue(!shadowOf(Looper.getMainLooper()).isIdle());
        // The first assertion proves work was queued. The 200 ms of simulated time must cover the
        // sleep, and the last assertion shows nothing is left pending.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertTrue(shadowOf(Looper.getMainLooper()).isIdle());
    }

    @Test
    public void errorReportIsPostedToTheServer() throws Exception {
        SendSmsServer server = new SendSmsServer();
        try {
            mycode._url = server.url();
            mycode._deviceid = "dev-1";
            mycode._senderror(ba, "disk full", "Save");
            // Nothing reaches the server before the looper runs, so _senderror itself only queues
            // the work.
            assertEquals(0, server.requests.size());
            runPosted();
            await(() -> server.requests.size() == 1);
            String query = server.requests.get(0)[0];
            // The query is the report item's field list: an eight-digit date starting 14, a
            // six-digit time, and the action.
            assertTrue(query, query.matches("\\[IsInitialized=true, message=disk full, Date=14[0-9]{6}, time=[0-9]{6}, Action=Save\\]"));
            // The second recorded value is the device id sent with the report.
            assertEquals("dev-1", server.requests.get(0)[1]);
        } finally {
            server.stop();
        }
    }

    @Test
    public void unreachableServerIsLoggedNotThrown() throws Exception {
        SendSmsServer server = new SendSmsServer();
        // A server stopped before use refuses connections, so the send fails with
        // ConnectException, which getmessege catches and logs.
        server.stop();
        mycode._url = server.url();
        mycode._senderror(ba, "disk full", "Save");
        runPosted();
        await(() -> ShadowLog.getLogsForTag("B4A").stream().anyMatch(l -> l.msg.startsWith("SendError failed: java.net.ConnectException")));
    }
}
