/*
 * Checks how the Vungle adapter handles a failed start. With the keys altered, no interstitial
 * init happens and one "init failed" log appears, and ten simulated seconds later a second attempt
 * logs another failure. Meanwhile, load requests for flex, interstitial and rewarded each end in a
 * failed event carrying "vungle not initialized".
 */
package com.ad.vungle;

import com.ad.Bus;
import com.ad.HostActivity;
import com.ad.wrapper.Rx;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class VungleFailTest {

    @Test
    public void failedStartRetriesAfterTenSecondsAndAdsFailMeanwhile() {
        Bus.install();
        // Replaces every quoted "app" token in the keys with an empty quoted string, which is what
        // makes the start fail here.
        HostActivity.launch(HostActivity.class, HostActivity.KEYS.replace("\"app\"", "\"\""));
        assertTrue(Bus.of("interstitial_init").isEmpty());
        assertEquals(1, ShadowLog.getLogsForTag(VungleAdapter.TAG).stream().filter(l -> l.msg.contains("init failed")).count());

        Bus.advance(10000);
        assertEquals(2, ShadowLog.getLogsForTag(VungleAdapter.TAG).stream().filter(l -> l.msg.contains("init failed")).count());

        Rx.publish("load_flex_network", "Test");
        Rx.publish("load_interstitial_network", "Test");
        Rx.publish("load_rewarded_network", "Test");
        Bus.idle();
        assertEquals("vungle not initialized", Bus.last("flex_failed"));
        assertEquals("vungle not initialized", Bus.last("interstitial_failed"));
        assertEquals("vungle not initialized", Bus.last("rewarded_failed"));
    }
}
