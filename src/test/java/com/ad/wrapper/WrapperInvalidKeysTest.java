/*
 * Checks that keys which are not JSON don't stop start-up: the app JSON becomes an empty object
 * and ads are enabled once. A later session_start yields a custom analytics event with an empty
 * map. An uncaught exception handler on the test thread collects any crash, and the test expects
 * none.
 */
package com.ad.wrapper;

import com.ad.Bus;
import com.ad.HostActivity;
import com.ad.wrapper.analytic.Analytic;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class WrapperInvalidKeysTest {

    @Test
    public void keysThatAreNotJsonStartOnAnEmptyObjectWithAnEmptySdkInfo() {
        Bus.install();
        List<Throwable> crashes = new ArrayList<>();
        Thread.currentThread().setUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        HostActivity.launch(HostActivity.class, "not json");
        assertEquals(0, ((JSONObject) Bus.last(Rx.APP_JSON)).length());
        assertEquals(1, Bus.of(Rx.AD_ENABLED).size());

        Rx.publish("session_start", "Flurry");
        Bus.idle();
        assertEquals(Collections.emptyMap(), Bus.of(Analytic.ANALYTIC_CUSTOM_EVENT).get(0).get(Analytic.MAP));
        assertEquals(Collections.emptyList(), crashes);
    }
}
