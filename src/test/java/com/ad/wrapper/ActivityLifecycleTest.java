/*
 * Checks that lifecycle callbacks of every activity, not only the host, reach the bus as events
 * whose value is that activity. It also checks that an activity result delivered to the host makes
 * the hard promo picker pick again, and that a direct configuration change call publishes nothing.
 * idsOf collects, in arrival order, the ids of bus events whose value is the given activity.
 */
package com.ad.wrapper;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;

import com.ad.Bus;
import com.ad.HostActivity;
import com.ad.hardpromo.HardPromo;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * One method: Robolectric gives each test method a new Application, and the callbacks are
 * registered on the first one only.
 */
@RunWith(RobolectricTestRunner.class)
public class ActivityLifecycleTest {

    @Before
    public void setUp() {
        Bus.install();
    }

    private static List<String> idsOf(Activity activity) {
        List<String> ids = new ArrayList<>();
        for (Map<String, Object> e : Bus.events) {
            if (e.get("value") == activity) ids.add((String) e.get("id"));
        }
        return ids;
    }

    @Test
    public void everyActivityReachesTheBusAndForwardedCallsReachItsListeners() throws Exception {
        // A promo video on disk before launch gives the hard promo picker a promo to pick from.
        new File(RuntimeEnvironment.getApplication().getFilesDir(), "promo_one.mp4").createNewFile();
        ActivityController<HostActivity> host = HostActivity.launch(HostActivity.class, HostActivity.KEYS);
        assertEquals(1, Bus.of(Rx.ACTIVITY_ON_CREATE).size());
        assertTrue(idsOf(host.get()).containsAll(Arrays.asList(Rx.ACTIVITY_ON_CREATE, Rx.ACTIVITY_ON_START,
                Rx.ACTIVITY_ON_RESUME, Rx.ACTIVITY_ON_ATTACHED_TO_WINDOW)));

        List<HardPromo.Promo> picks = new ArrayList<>();
        HardPromo.randomPromoObservable.subscribe(picks::add);
        Intent player = new Intent("player");
        host.get().startActivityForResult(player, 228);
        shadowOf(host.get()).receiveResult(player, Activity.RESULT_OK, null);
        // The two expected picks are the one delivered at subscription and one caused by the
        // result received above.
        assertEquals(2, picks.size());

        host.pause();
        // The plain activity is set up while the host is paused and torn down after it, so its
        // whole create-to-destroy sequence is checked in exact order; the host gets other events
        // too, such as attached to window, so it is checked only for inclusion.
        ActivityController<HostActivity.Plain> plain = Robolectric.buildActivity(HostActivity.Plain.class).setup();
        host.stop().destroy();
        plain.pause().stop().destroy();
        Bus.idle();
        assertEquals(Arrays.asList(Rx.ACTIVITY_ON_CREATE, Rx.ACTIVITY_ON_START, Rx.ACTIVITY_ON_RESUME,
                Rx.ACTIVITY_ON_PAUSE, Rx.ACTIVITY_ON_STOP, Rx.ACTIVITY_ON_DESTROY), idsOf(plain.get()));
        assertTrue(idsOf(host.get()).containsAll(Arrays.asList(Rx.ACTIVITY_ON_PAUSE, Rx.ACTIVITY_ON_STOP,
                Rx.ACTIVITY_ON_DESTROY)));

        // Called directly on the already destroyed host; no configuration event may follow.
        host.get().onConfigurationChanged(new Configuration());
        assertTrue(Bus.of(Rx.ON_CONFIGURATION_CHANGED).isEmpty());
    }
}
