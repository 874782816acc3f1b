/*
 * Exercises the Vungle adapter through the bus for each ad type. The host activity is launched
 * once per JVM: the first setUp records the ids of events sent by "Vungle" during start-up into
 * started, then clears the bus so every test sees only its own events. ids() filters recorded
 * events by that sender, and publish() sends an event and drains the main looper before returning.
 */
package com.ad.vungle;

import com.ad.Bus;
import com.ad.HostActivity;
import com.ad.wrapper.Rx;
import com.vungle.warren.Vungle;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class VungleTest {

    /**
     * Static so it survives across test instances; null means the one-time launch has not happened
     * yet.
     */
    private static List<String> started;

    @Before
    public void setUp() {
        Bus.install();
        if (started == null) {
            HostActivity.launch(HostActivity.class, HostActivity.KEYS);
            started = ids();
            Bus.events.clear();
        }
    }

    private static List<String> ids() {
        List<String> ids = new ArrayList<>();
        for (Map<String, Object> event : Bus.events) {
            if ("Vungle".equals(event.get(Rx.SENDER))) ids.add((String) event.get(Rx.ID));
        }
        return ids;
    }

    private static void publish(String id) {
        Rx.publish(id, "Test");
        Bus.idle();
    }

    @Test
    public void startsEveryEnabledPlacementAndOptsInOnAcceptance() {
        assertEquals(Arrays.asList("interstitial_init", "rewarded_init", "flex_init"), started);
        assertNull(Vungle.getConsentStatus());

        Rx.publish("policy_accepted", "Test", "base");
        Bus.idle();
        assertEquals(Vungle.Consent.OPTED_IN, Vungle.getConsentStatus());
    }

    @Test
    public void interstitialLoadsShowsClosesAndFailsWhenNotLoaded() {
        publish("load_interstitial_network");
        publish("show_interstitial_network");
        // Advancing by the ad length lets the shown ad run to its end, which gives the closed
        // event; the second show then fails because nothing is loaded any more.
        Bus.advance(Vungle.AD_LENGTH_MS);
        publish("show_interstitial_network");

        assertEquals(Arrays.asList("interstitial_loaded", "interstitial_shown", "interstitial_closed", "interstitial_failed"), ids());
    }

    @Test
    public void rewardedPaysACompletedViewBeforeItCloses() {
        publish("load_rewarded_network");
        publish("show_rewarded_network");
        Bus.advance(Vungle.AD_LENGTH_MS);

        assertEquals(Arrays.asList("rewarded_loaded", "rewarded_shown", "rewarded_rewarded", "rewarded_closed"), ids());
        assertEquals(3, Bus.last("rewarded_rewarded"));
    }

    @Test
    public void flexLoadsShowsAndClosesOnRequest() {
        publish("load_flex_network");
        publish("show_flex_network");
        publish("close_flex_network");

        assertEquals(Arrays.asList("flex_loaded", "flex_shown", "flex_close"), ids());
    }
}
