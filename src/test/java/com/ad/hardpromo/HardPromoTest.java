/*
 * Tests HardPromo inside the example host with every part on. A promo file makes one promo
 * available and picked, and each show request starts PlayerActivity for result with code 228 and
 * the rewarded flag. The player's result makes a new pick, while after DISABLE_AD show requests
 * start nothing and results for other request codes pick nothing.
 */
package com.ad.hardpromo;

import android.app.Activity;
import android.content.Intent;

import com.ad.Bus;
import com.ad.HostActivity;
import com.ad.wrapper.Rx;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HardPromoTest {

    @Before
    public void setUp() throws IOException {
        Bus.install();
        // An empty promo_one.mp4 in the files dir is enough to be picked, and its name becomes the
        // pick's video.
        new File(RuntimeEnvironment.getApplication().getFilesDir(), "promo_one.mp4").createNewFile();
    }

    @Test
    public void showsStartThePlayerForResult228AndItsResultPicksAgain() {
        HostActivity host = HostActivity.launch(HostActivity.class, HostActivity.KEYS).get();
        List<HardPromo.Promo> picks = new ArrayList<>();
        // A late subscriber still gets the current pick at once, since picks holds one item right
        // after subscribing.
        HardPromo.randomPromoObservable.subscribe(picks::add);
        assertEquals(1, Bus.of(Rx.HARD_PROMO_AVAILABLE).size());
        assertEquals("promo_one.mp4", picks.get(0).video);

        Rx.publish(Rx.SHOW_HARD_INTERSTITIAL, "T");
        Bus.idle();
        Intent player = started(host, false);
        // Feeding back the player's result makes HardPromo pick again, so picks grows to two.
        shadowOf(host).receiveResult(player, Activity.RESULT_OK, null);
        Bus.idle();
        assertEquals(2, picks.size());

        Rx.publish(Rx.SHOW_HARD_REWARDED, "T");
        Bus.idle();
        started(host, true);

        // Once DISABLE_AD is handled, neither show request starts an activity for result.
        Rx.publish(Rx.DISABLE_AD, "T");
        Bus.idle();
        Rx.publish(Rx.SHOW_HARD_INTERSTITIAL, "T");
        Rx.publish(Rx.SHOW_HARD_REWARDED, "T");
        Bus.idle();
        assertNull(shadowOf(host).getNextStartedActivityForResult());

        // A result for request code 1 rather than 228 must not trigger a pick, so picks stays at
        // two.
        Intent other = new Intent(host, HostActivity.Plain.class);
        host.startActivityForResult(other, 1);
        shadowOf(host).receiveResult(other, Activity.RESULT_OK, null);
        Bus.idle();
        assertEquals(2, picks.size());
    }

    /**
     * Takes the next activity started for result and checks its code 228, its PlayerActivity
     * target and the rewarded flag in the "Bundle" extra, then returns the intent so a result can
     * be fed back.
     */
    private static Intent started(Activity activity, boolean rewarded) {
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(228, started.requestCode);
        assertEquals(PlayerActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(rewarded, started.intent.getBundleExtra("Bundle").getBoolean("rewarded"));
        return started.intent;
    }
}
