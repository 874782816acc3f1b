/*
 * Checks the timing when no banner SDK answers. With standard set to false in the keys, the promo
 * banner request comes exactly 5 s after the attached-window show. At 10 s the substrate is
 * removed, the banner size is reset to 0 by 0 and the banner is disabled, and after that a
 * SHOW_BANNER from the host starts no new banner load.
 */
package com.ad.wrapper;

import android.app.Activity;

import com.ad.Bus;
import com.ad.HostActivity;
import com.ssd.utils.Substrate;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class BannerRemoveTest {

    @Test
    public void withoutBannerSdkPromoComesAfter5sAndSubstrateLeavesAfter10s() {
        Bus.install();
        String noPromo = HostActivity.KEYS.replace("\"standard\": true", "\"standard\": false");
        Activity activity = HostActivity.launch(HostActivity.class, noPromo).get();
        Substrate substrate = BannerTest.substrate(activity);
        assertEquals(List.of("Banner@OnAttached"), BannerTest.senders(Rx.SHOW_BANNER));

        // The 4900 then 100 split pins each deadline: nothing at 4.9 s and the event at 5.0 s; the
        // same pattern then checks the 10 s removal.
        Bus.advance(4900);
        assertTrue(Bus.of(Rx.SHOW_PROMO_BANNER).isEmpty());
        Bus.advance(100);
        assertEquals(List.of("Banner@HasNotBannerSDK"), BannerTest.senders(Rx.SHOW_PROMO_BANNER));

        Bus.advance(4900);
        assertTrue(Bus.of(Rx.SUBSTRATE_REMOVE).isEmpty());
        assertSame(substrate, BannerTest.substrate(activity));
        Bus.advance(100);
        assertEquals(1, Bus.of(Rx.SUBSTRATE_REMOVE).size());
        assertNull(substrate.getParent());
        assertEquals(0, Bus.last(Rx.BANNER_WIDTH));
        assertEquals(0, Bus.last(Rx.BANNER_HEIGHT));
        assertEquals(1, Bus.of(Banner.BANNER_DISABLE).size());

        Rx.publish(Rx.SHOW_BANNER, "Host");
        Bus.idle();
        assertEquals(1, Bus.of(Banner.BANNER_LOAD).size());
    }
}
