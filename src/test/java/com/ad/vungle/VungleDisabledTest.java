/*
 * Checks that when ads are disabled before the host activity launches, the Vungle adapter starts
 * only its rewarded placement: one rewarded_init and no interstitial or flex init.
 */
package com.ad.vungle;

import com.ad.Bus;
import com.ad.HostActivity;
import com.ad.wrapper.Rx;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class VungleDisabledTest {

    @Test
    public void disabledAdsStartOnlyRewarded() {
        Bus.install();
        // DISABLE_AD is published and drained before the launch, so the disabled state is already
        // in place when the activity starts.
        Rx.publish(Rx.DISABLE_AD, "Test");
        Bus.idle();
        HostActivity.launch(HostActivity.class, HostActivity.KEYS);

        assertEquals(1, Bus.of("rewarded_init").size());
        assertTrue(Bus.of("interstitial_init").isEmpty());
        assertTrue(Bus.of("flex_init").isEmpty());
    }
}
