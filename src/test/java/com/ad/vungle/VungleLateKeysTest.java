/*
 * Checks that a Vungle adapter created before any keys exist starts once the app JSON arrives,
 * after an activity is created and ads are enabled, with one init each for interstitial, rewarded
 * and flex. It then checks that disabling ads between a flex load and a flex show lets the load
 * finish but blocks the show.
 */
package com.ad.vungle;

import com.ad.Bus;
import com.ad.HostActivity;
import com.ad.wrapper.Rx;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class VungleLateKeysTest {

    @Test
    public void keysAfterTheActivityStartEveryNamedTypeAndDisablingEndsFlexShows() throws Exception {
        Bus.install();
        new VungleAdapter();
        Rx.publish(Rx.ACTIVITY_ON_CREATE, "Test", Robolectric.buildActivity(HostActivity.Plain.class).create().get());
        Rx.publish(Rx.ENABLE_AD, "Test");
        Bus.idle();
        // Adds a banner entry naming vungle at the start of ad_nets, so the keys name one more
        // type than the three init counts checked below.
        Rx.publish(Rx.APP_JSON, "Test", new JSONObject(HostActivity.KEYS.replace("\"ad_nets\": {", "\"ad_nets\": {\"banner\": \"vungle\", ")));
        Bus.idle();
        assertEquals(1, Bus.of("interstitial_init").size());
        assertEquals(1, Bus.of("rewarded_init").size());
        assertEquals(1, Bus.of("flex_init").size());

        Rx.publish("load_flex_network", "Test");
        Rx.publish(Rx.DISABLE_AD, "Test");
        Rx.publish("show_flex_network", "Test");
        Bus.idle();
        assertEquals(1, Bus.of("flex_loaded").size());
        assertTrue(Bus.of("flex_shown").isEmpty());
    }
}
