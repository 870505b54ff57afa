/*
 * Tests the ping class against the host's real ping command, so results depend on the machine
 * running them. Each ping is given a BA, an event target and the prefix "ping". Its events then
 * call Caller's _ping_* methods by name, and Caller records them in order so a test can check the
 * sequence of start, error and finish.
 */
package com.solvirel.sms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import anywheresoftware.b4a.BA;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** The ping class runs this machine's ping and raises its events on the caller's subs. */
@RunWith(RobolectricTestRunner.class)
public class PingTest {
    private BA ba;

    /** The caller's part: the subs that ping's events reach. */
    public static class Caller {
        /**
         * Events in the order they arrive, compared whole against expected lists.
         */
        public final List<String> events = new ArrayList<>();

        public void _ping_pingstarted() {
            events.add("started");
        }

        public void _ping_pingerror(String message) {
            events.add("error: " + message);
        }

        public void _ping_pingfinished() {
            events.add("finished");
        }
    }

    @Before
    public void start() {
        ba = Robolectric.setupActivity(main.class).activityBA;
    }

    /**
     * Destination and attempts are set between _initialize and _start. The tests read events and
     * results right after _start returns, so the run finishes within that call.
     */
    private ping ping(Object caller, String destination, int attempts) throws Exception {
        ping p = new ping();
        p._initialize(ba, caller, "ping");
        p._destination = destination;
        p._attempts = (byte) attempts;
        p._start();
        return p;
    }

    @Test
    public void pingLocalhostParsesStatistics() throws Exception {
        Caller caller = new Caller();
        ping p = ping(caller, "localhost", 2);
        assertEquals(List.of("started", "finished"), caller.events);
        assertTrue(p._pingresult.Success);
        Map<Object, Object> stats = p._pingresult.mapStatistics.getObject();
        // Statistics are strings keyed by labels from the ping output; 2 of 2 packets to localhost
        // gives "0" loss.
        assertEquals(List.of("2", "2", "0"), List.of(stats.get("packets transmitted"), stats.get("received"), stats.get("packet loss")));
        // Round-trip times vary, so only min ≤ avg ≤ max and the presence of time and mdev are
        // checked.
        double min = Double.parseDouble((String) stats.get("rtt min")), avg = Double.parseDouble((String) stats.get("rtt agv")),
                max = Double.parseDouble((String) stats.get("rtt max"));
        assertTrue(stats.toString(), min <= avg && avg <= max && stats.containsKey("time") && stats.containsKey("rtt mdev"));
    }

    @Test
    public void errors() throws Exception {
        Caller caller = new Caller();
        // Zero attempts fails before starting: there is no "started", only the error and
        // "finished".
        ping(caller, "localhost", 0);
        assertEquals(List.of("error: Attempts must be greater than or equal to 1", "finished"), caller.events);
        caller.events.clear();
        // An unresolvable host starts, then reports "Host unreachable".
        ping(caller, "no-such-host.invalid", 1);
        assertEquals(List.of("started", "error: Host unreachable", "finished"), caller.events);
        // A target with no _ping_* subs must not make the run throw.
        ping(new Object(), "no-such-host.invalid", 1);
    }

    @Test
    public void eachRunReportsItsOwnResult() throws Exception {
        ping p = ping(new Caller(), "localhost", 1);
        assertTrue(p._pingresult.Success);
        // The same object is reused. After a failed run Success is false and the statistics map is
        // empty, so each run replaces the previous result.
        p._destination = "no-such-host.invalid";
        p._start();
        assertFalse(p._pingresult.Success);
        assertTrue(p._pingresult.mapStatistics.getObject().isEmpty());
        // a documentation address that nothing answers: total loss, within the default timeout of 200 ms
        p._destination = "198.51.100.1";
        long begin = System.nanoTime();
        p._start();
        assertFalse(p._pingresult.Success);
        // The 30 s bound only guards against a hang; it does not measure the 200 ms timeout.
        assertTrue(System.nanoTime() - begin < 30_000_000_000L);
    }
}
