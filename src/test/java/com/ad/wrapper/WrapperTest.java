/*
 * Robolectric tests that launch HostActivity from a keys JSON and check, through the events Bus
 * records, what the wrapper publishes. They cover the ad-state answer to the app JSON, the promo
 * banner and cross-promo flags, the SDK config, lifecycle and configuration events, per-id log
 * levels and the disable/enable toggle. The ad state carries from one launch to the next within a
 * test.
 */
package com.ad.wrapper;

import android.content.res.Configuration;
import android.util.Log;

import com.ad.Bus;
import com.ad.HostActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import static com.ad.HostActivity.KEYS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class WrapperTest {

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

    private static HostActivity launch(String keys) {
        return HostActivity.launch(HostActivity.class, keys).get();
    }

    /**
     * Ids are collected in publish order, and the id right after the last APP_JSON is returned,
     * e.g. [..., app_json, ad_enabled] gives ad_enabled. With no APP_JSON recorded, lastIndexOf
     * gives -1 and the first recorded id comes back; with APP_JSON last, get throws
     * IndexOutOfBoundsException.
     */
    private static String answerToAppJson() {
        List<String> ids = new ArrayList<>();
        for (Map<String, Object> e : Bus.events) ids.add((String) e.get("id"));
        return ids.get(ids.lastIndexOf(Rx.APP_JSON) + 1);
    }

    @Test
    public void createPublishesKeysAdStateConfigAndForwardsConfiguration() throws Exception {
        HostActivity host = launch(KEYS);

        assertEquals(Rx.AD_ENABLED, answerToAppJson());
        assertEquals("android", ((JSONObject) Bus.last(Rx.APP_JSON)).getString("project_type"));
        assertEquals(true, Bus.last(Rx.PROMO_BANNER_INIT));
        assertTrue(AdInstance.isCrossPromoStandardNeeded && AdInstance.isCrossPromoInterstitialNeeded
                && AdInstance.isCrossPromoVideoNeeded && AdInstance.isCrossPromoRewardedNeeded);
        assertEquals("com.ad.HostActivity$Placed", ((JSONObject) Bus.last(Rx.AD_SDK_CONFIG_JSON))
                .getJSONArray("included_classes").getJSONObject(0).getString("name"));
        assertEquals(1, Bus.of(Rx.ACTIVITY_ON_CREATE).size());
        assertSame(host, Bus.last(Rx.ACTIVITY_ON_CREATE));
        assertSame(host, Bus.last(Rx.ACTIVITY_ON_ATTACHED_TO_WINDOW));

        // The same Configuration instance must come out on the bus.
        Configuration config = new Configuration();
        host.onConfigurationChanged(config);
        assertSame(config, Bus.last(Rx.ON_CONFIGURATION_CHANGED));
    }

    @Test
    public void promoBannerOffForProOrPaidOrNoStandardAndAMissingFlagKeepsTheRest() {
        // Swapping "free" for "pro" gives a pro build; the next launch adds "paid" beside "free",
        // which also turns the banner off.
        launch(KEYS.replace("\"free\"", "\"pro\""));
        assertEquals(false, Bus.last(Rx.PROMO_BANNER_INIT));
        launch(KEYS.replace("\"free\"", "\"free\", \"paid\""));
        assertEquals(false, Bus.last(Rx.PROMO_BANNER_INIT));
        assertTrue(AdInstance.isCrossPromoVideoNeeded && AdInstance.isCrossPromoRewardedNeeded);

        // This replacement also drops the "interstitial" key, so the launch covers a missing flag
        // as well as two false ones.
        launch(KEYS.replace("\"standard\": true, \"interstitial\": true, \"video\": true",
                "\"standard\": false, \"video\": false"));
        assertEquals(false, Bus.last(Rx.PROMO_BANNER_INIT));
        assertFalse(AdInstance.isCrossPromoStandardNeeded);
        assertTrue(AdInstance.isCrossPromoVideoNeeded && AdInstance.isCrossPromoRewardedNeeded);
    }

    @Test
    public void debugBuildLogsEachEventAtALevelPickedByItsId() {
        launch(KEYS);
        // Each id is published with sender "T"; only five of the eight publishes are expected in
        // the log list below.
        for (String id : Arrays.asList("loaded_fail", "promo_shown", "activity_on_show", "activity_on_x",
                Rx.BANNER_WIDTH, Rx.BANNER_HEIGHT, Rx.INTERSTITIAL_AFTER_TIME)) {
            Rx.publish(id, "T");
        }
        // Extra arguments follow the id as "key: value" pairs; the unpaired trailing "v" shows
        // alone, giving "plain, k: 1, v".
        Rx.publish("plain", "T", "k", 1, "v");

        List<String> logged = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Rx")) {
            // Only lines from sender T are kept; adding 5 skips the "] T: " marker and the level
            // is prefixed, e.g. an INFO line ending "] T: promo_shown" becomes "4promo_shown".
            if (item.msg.contains("] T: ")) logged.add(item.type + item.msg.substring(item.msg.indexOf("] T: ") + 5));
        }
        assertEquals(Arrays.asList(Log.ERROR + "loaded_fail", Log.INFO + "promo_shown", Log.WARN + "activity_on_show",
                Log.VERBOSE + "activity_on_x", Log.DEBUG + "plain, k: 1, v"), logged);
    }

    @Test
    public void disableAndEnableAdAnswerTheNextAppJson() {
        launch(KEYS);
        Bus.events.clear();
        Rx.publish(Rx.DISABLE_AD, "T");
        // Delivery is queued on the main thread, so idle must run before counting.
        Bus.idle();
        assertEquals(1, Bus.of(Rx.AD_DISABLED).size());
        // A new launch shows the disabled state survives into the next app JSON answer.
        launch(KEYS);
        assertEquals(Rx.AD_DISABLED, answerToAppJson());

        Bus.events.clear();
        Rx.publish(Rx.ENABLE_AD, "T");
        Bus.idle();
        assertEquals(1, Bus.of(Rx.AD_ENABLED).size());
        launch(KEYS);
        assertEquals(Rx.AD_ENABLED, answerToAppJson());
    }
}
