/*
 * Robolectric tests of the analytics part: events are fired through the EventGenerator stub or
 * published on Rx, and the events Bus records under Analytic's ids are checked. They cover the
 * sdk_info event after a session start, the session JSON across the app's activities, log events
 * merged with custom data, and ad events that count load requests. sessions() is a probe: it fires
 * a level start and reads the session JSON attached to the resulting system event.
 */
package com.ad.wrapper.analytic;

import android.view.View;

import com.ad.Bus;
import com.ad.HostActivity;
import com.ad.wrapper.Rx;
import com.ssd.analytics.EventGenerator;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AnalyticTest {

    @Before
    public void setUp() {
        Bus.install();
    }

    /**
     * Robolectric drops queued main-thread work between methods, and an observeOn whose drain was
     * dropped never delivers again.
     */
    @After
    public void tearDown() {
        Bus.idle();
    }

    private static JSONObject sessions() {
        // The system event name is built as level_start.<level>.<mode>_sys, so "one" and "easy"
        // give level_start.one.easy_sys.
        EventGenerator.generate(l -> l.onGenerateStartLevelEvent("one", "easy"));
        List<Map<String, Object>> sys = Bus.of(Analytic.ANALYTIC_SYSTEM_EVENT);
        assertEquals("level_start.one.easy_sys", sys.get(sys.size() - 1).get(Analytic.EVENT_NAME));
        return (JSONObject) sys.get(sys.size() - 1).get(Analytic.SESSIONS_JSON);
    }

    /**
     * Keeps the map of the last ad event with that name, or null if none was recorded.
     */
    private static Object adEvent(String name) {
        Object map = null;
        for (Map<String, Object> e : Bus.of(Analytic.ANALYTIC_AD_EVENT)) {
            if (name.equals(e.get(Analytic.EVENT_NAME))) map = e.get(Analytic.MAP);
        }
        return map;
    }

    @Test
    public void sdkInfoAndSessionsFollowTheAppsActivities() throws Exception {
        ActivityController<HostActivity> host = HostActivity.launch(HostActivity.class, HostActivity.KEYS);
        // The sender of session_start, here "Flurry", becomes the analytic named in sdk_info.
        Rx.publish("session_start", "Flurry");
        Bus.idle();
        Map<String, Object> info = Bus.of(Analytic.ANALYTIC_CUSTOM_EVENT).get(0);
        assertEquals("sdk_info", info.get(Analytic.EVENT_NAME));
        assertEquals("Flurry", info.get(Analytic.ANALYTIC));
        assertEquals(Collections.singletonMap("wrapper", "1.0"), info.get(Analytic.MAP));

        JSONObject first = sessions();
        assertEquals(1, first.getInt("session_count"));
        // Opening another activity of the app before host stops leaves the session unchanged; once
        // both activities have stopped, starting host opens session 2 with a later start time.
        host.pause();
        ActivityController<HostActivity.Plain> plain = Robolectric.buildActivity(HostActivity.Plain.class).setup();
        host.stop();
        assertEquals(first.toString(), sessions().toString());

        plain.pause().stop();
        host.start();
        JSONObject second = sessions();
        assertEquals(2, second.getInt("session_count"));
        assertTrue(second.getLong("session_start") > first.getLong("session_start"));
    }

    @Test
    public void logEventsMergeCustomDataAndDropSystemNames() {
        Map<String, String> data = new HashMap<>();
        data.put("score", "5");
        data.put("user", "mine");
        // The custom data is set first; its "user" value u1 overrides the event's own "mine" in
        // the merged map.
        EventGenerator.generate(l -> l.onGenerateSetCustomData(Collections.singletonMap("user", "u1")));
        EventGenerator.generate(l -> l.onGenerateLogEvent("level_done", data));
        // A name ending in _sys is not logged, leaving a single log event.
        EventGenerator.generate(l -> l.onGenerateLogEvent("level_done_sys", data));

        List<Map<String, Object>> logs = Bus.of(Analytic.ANALYTIC_LOG_EVENT);
        assertEquals(1, logs.size());
        assertEquals("level_done", logs.get(0).get(Analytic.EVENT_NAME));
        Map<String, String> merged = new HashMap<>();
        merged.put("score", "5");
        merged.put("user", "u1");
        assertEquals(merged, logs.get(0).get(Analytic.MAP));
        assertTrue(logs.get(0).get(Analytic.SESSIONS_JSON) instanceof JSONObject);
    }

    @Test
    public void loadRequestsCountPerAnswerAndAcceptedPolicyAreAdEvents() {
        View view = new View(RuntimeEnvironment.getApplication());
        // A loaded answer before any request; adEvent reads only the last banner_show_sys, so the
        // assertion checks the answer to the two loads below.
        Rx.publish("banner_loaded", "Before", view);
        Bus.idle();
        Rx.publish("banner_load", "T");
        Rx.publish("banner_load", "T");
        // idle runs the queued main-thread work, so both loads are handled before the Net answer
        // is published.
        Bus.idle();
        Rx.publish("banner_loaded", "Net", view);
        Rx.publish(Rx.POLICY_ACCEPTED, "T", "base");
        Bus.idle();

        Map<String, String> shown = new HashMap<>();
        shown.put(Analytic.AD_NET, "Net");
        shown.put("requests", "2");
        assertEquals(shown, adEvent("banner_show_sys"));
        assertEquals(Collections.singletonMap("policy_type", "base"), adEvent("policy_accepted_sys"));
    }
}
