/*
 * Checks that the hard promo picker offers only promos whose video file exists in the app's files
 * directory. With no video on disk, a hard interstitial request gives no availability event, a
 * null pick and no started activity. Once promo_one.mp4 exists, each of twenty plain activity
 * creations gives one availability event, and every pick names that video.
 */
package com.ad.hardpromo;

import com.ad.Bus;
import com.ad.HostActivity;
import com.ad.wrapper.Rx;

import java.io.File;
import java.io.IOException;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PromoPickTest {

    @Before
    public void setUp() {
        Bus.install();
    }

    @Test
    public void picksOnlyAmongPromosWhoseVideoExists() throws IOException {
        HostActivity host = HostActivity.launch(HostActivity.class, HostActivity.KEYS).get();
        Rx.publish(Rx.SHOW_HARD_INTERSTITIAL, "T");
        Bus.idle();
        assertTrue(Bus.of(Rx.HARD_PROMO_AVAILABLE).isEmpty());
        assertNull(HardPromo.randomPromoObservable.toBlocking().first());
        assertNull(shadowOf(host).getNextStartedActivityForResult());

        new File(host.getFilesDir(), "promo_one.mp4").createNewFile();
        Set<String> videos = new HashSet<>();
        // skip(1) drops the first emission, which is the null pick seen above, so the set gathers
        // only picks made after the file exists.
        HardPromo.randomPromoObservable.skip(1).subscribe(p -> videos.add(p.video));
        for (int i = 0; i < 20; i++) {
            Robolectric.buildActivity(HostActivity.Plain.class).create();
        }
        Bus.idle();
        assertEquals(20, Bus.of(Rx.HARD_PROMO_AVAILABLE).size());
        assertEquals(Collections.singleton("promo_one.mp4"), videos);
    }
}
