/*
 * Runs with the alt asset set and checks keys with rewarded turned off. With those keys the app
 * JSON is still published but the ad SDK config is not. A promo rewarded request asks for the hard
 * rewarded only after a launch with rewarded on.
 */
package com.ad.wrapper;

import com.ad.AssetsRunner;
import com.ad.Bus;
import com.ad.HostActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import static com.ad.HostActivity.KEYS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(AssetsRunner.class)
@AssetsRunner.Assets("alt")
public class WrapperAltTest {

    private static final String NO_REWARDED = KEYS.replace("\"rewarded\": true", "\"rewarded\": false");

    @Before
    public void setUp() {
        Bus.install();
    }

    @Test
    public void invalidAdSdkConfigIsNeverPublished() {
        HostActivity.launch(HostActivity.class, NO_REWARDED);
        assertEquals(1, Bus.of(Rx.APP_JSON).size());
        assertTrue(Bus.of(Rx.AD_SDK_CONFIG_JSON).isEmpty());
    }

    @Test
    public void promoRewardedAsksForTheHardPromoOnlyOnceRewardedIsOn() {
        HostActivity.launch(HostActivity.class, NO_REWARDED);
        Rx.publish(Rx.SHOW_PROMO_REWARDED, "T");
        Bus.idle();
        assertTrue(Bus.of(Rx.SHOW_HARD_REWARDED).isEmpty());

        // Relaunching with the original keys turns rewarded on for the next request.
        HostActivity.launch(HostActivity.class, KEYS);
        Rx.publish(Rx.SHOW_PROMO_REWARDED, "T");
        Bus.idle();
        assertEquals(1, Bus.of(Rx.SHOW_HARD_REWARDED).size());
    }
}
