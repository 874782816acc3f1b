/*
 * Tests the banner lifecycle on one shared host activity. The host is launched once per JVM in the
 * first setUp, which copies the launch events into launched and clears the bus, so every test
 * starts with an empty bus but shares the same activity and its views. The static helpers senders,
 * substrate and show are also used by the other banner tests; show requests a banner and answers
 * it with a 300 by 60 view from sender Net.
 */
package com.ad.wrapper;

import android.app.Activity;
import android.content.res.Configuration;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.ad.Bus;
import com.ad.HostActivity;
import com.ssd.utils.Substrate;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class BannerTest {

    /**
     * Static so the launch happens once; null until the first setUp runs.
     */
    private static ActivityController<HostActivity> host;
    /**
     * Events recorded during that launch, put back on the bus only by the show-cycle test.
     */
    private static List<Map<String, Object>> launched;
    private Activity activity;

    @Before
    public void setUp() {
        Bus.install();
        if (host == null) {
            host = HostActivity.launch(HostActivity.class, HostActivity.KEYS);
            launched = new ArrayList<>(Bus.events);
            Bus.events.clear();
        }
        activity = host.get();
    }

    /**
     * Lists the sender of each event with the given id, in bus order, so tests can tell which
     * trigger caused a show.
     */
    static List<String> senders(String id) {
        List<String> senders = new ArrayList<>();
        for (Map<String, Object> event : Bus.of(id)) senders.add((String) event.get(Rx.SENDER));
        return senders;
    }

    /**
     * Returns the first Substrate child of the activity's content view, or null when there is
     * none.
     */
    static Substrate substrate(Activity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        for (int i = 0; i < content.getChildCount(); i++) {
            if (content.getChildAt(i) instanceof Substrate) return (Substrate) content.getChildAt(i);
        }
        return null;
    }

    /**
     * Drains the bus after each publish so the show request is handled before the loaded view
     * arrives; the view's 300 by 60 size is what the banner size events then report.
     */
    static View show(Activity activity) {
        Rx.publish(Rx.SHOW_BANNER, "Host");
        Bus.idle();
        View view = new View(activity);
        view.setLayoutParams(new ViewGroup.LayoutParams(300, 60));
        Rx.publish(Rx.BANNER_LOADED, "Net", view);
        Bus.idle();
        return view;
    }

    /**
     * Reads the cross as the first child of the substrate's second child, so it works only after a
     * banner has been shown.
     */
    private ImageView cross() {
        return (ImageView) ((ViewGroup) substrate(activity).getChildAt(1)).getChildAt(0);
    }

    @Test
    public void showCycleLaysOutTheViewWithItsCrossAndRefreshes() {
        // Restores the launch events to check what start-up published, then clears them again
        // before the show.
        Bus.events.addAll(launched);
        assertEquals(true, Bus.last(Rx.IS_STANDARD_BANNER_TYPE));
        assertEquals(true, Bus.last(Banner.BANNER_ENABLE));
        assertEquals(320, Bus.last(Rx.BANNER_WIDTH));
        assertEquals(50, Bus.last(Rx.BANNER_HEIGHT));
        assertEquals(List.of("Banner@OnAttached"), senders(Rx.SHOW_BANNER));
        assertSame(activity, Bus.of(Banner.BANNER_LOAD).get(0).get("Activity"));
        Bus.events.clear();

        View view = show(activity);
        assertSame(substrate(activity), view.getParent());
        assertEquals(25, cross().getLayoutParams().width);
        assertEquals(View.VISIBLE, cross().getVisibility());
        assertEquals(300, Bus.last(Rx.BANNER_WIDTH));
        assertEquals(60, Bus.last(Rx.BANNER_HEIGHT));
        assertEquals(List.of("Net"), senders(Rx.BANNER_SHOWN));

        // The default refresh is 15 s: no Scheduled show at 14.9 s, one at 15 s.
        Bus.advance(14900);
        assertFalse(senders(Rx.SHOW_BANNER).contains("Banner@Scheduled"));
        Bus.advance(100);
        assertTrue(senders(Rx.SHOW_BANNER).contains("Banner@Scheduled"));

        // The 3000 ms rate takes effect with the next show, so the following refresh comes 3 s
        // after it.
        Rx.publish(Rx.SET_BANNER_REFRESH_RATE, "Host", 3000);
        show(activity);
        Bus.events.clear();
        Bus.advance(2900);
        assertTrue(Bus.of(Rx.SHOW_BANNER).isEmpty());
        Bus.advance(100);
        assertEquals(List.of("Banner@Scheduled"), senders(Rx.SHOW_BANNER));
    }

    @Test
    public void visibilitySwitchesAndFailuresRetryOrFallBackToPromo() {
        // While hidden, a failure followed by 15 s gives one disable and no new show request.
        Rx.publish(Rx.BANNER_VISIBLE, "Host", false);
        Rx.publish(Rx.BANNER_FAILED, "Net");
        Bus.advance(15000);
        assertEquals(1, Bus.of(Banner.BANNER_DISABLE).size());
        assertTrue(Bus.of(Rx.SHOW_BANNER).isEmpty());

        Rx.publish(Rx.BANNER_VISIBLE, "Host", true);
        Bus.idle();
        assertEquals(1, Bus.of(Banner.BANNER_ENABLE).size());
        assertEquals(List.of("Banner@Visible"), senders(Rx.SHOW_BANNER));

        // Once visible again, a failure retries after exactly 15 s with sender Banner@Fail.
        Bus.events.clear();
        Rx.publish(Rx.BANNER_FAILED, "Net");
        Bus.idle();
        Bus.advance(14900);
        assertTrue(Bus.of(Rx.SHOW_BANNER).isEmpty());
        Bus.advance(100);
        assertEquals(List.of("Banner@Fail"), senders(Rx.SHOW_BANNER));

        // After a promo banner becomes available, a failure also gives a promo banner request from
        // Banner@Fail.
        Rx.publish(Rx.PROMO_BANNER_AVAILABLE, "Promo");
        Bus.idle();
        Rx.publish(Rx.BANNER_FAILED, "Net");
        Bus.idle();
        assertTrue(senders(Rx.SHOW_PROMO_BANNER).contains("Banner@Fail"));
    }

    @Test
    public void pauseCancelsTheRefreshAndResumeShowsAgain() {
        show(activity);
        // Pausing cancels the pending refresh, so no Scheduled show comes at 15 s; resuming plus
        // 500 ms gives a show from Banner@Pause|Resume.
        host.pause();
        Bus.advance(15000);
        assertFalse(senders(Rx.SHOW_BANNER).contains("Banner@Scheduled"));

        host.resume();
        Bus.idle();
        Bus.advance(500);
        assertTrue(senders(Rx.SHOW_BANNER).contains("Banner@Pause|Resume"));
    }

    @Test
    public void givenViewsAreAttachedWhenParentless() {
        View given = new View(activity);
        Map<String, Object> data = new HashMap<>();
        data.put("banner", given);
        data.put("activity", activity);
        Rx.publish("set_parent_view", "Host", data);
        Bus.idle();
        assertSame(substrate(activity), given.getParent());
        assertSame(activity, Bus.of("banner_reload").get(0).get("Activity"));

        // A view that already has a parent stays there, but a reload is still requested, bringing
        // the count to two.
        FrameLayout other = new FrameLayout(activity);
        View held = new View(activity);
        other.addView(held);
        data.put("banner", held);
        Rx.publish("set_parent_view", "Host", data);
        Bus.idle();
        assertSame(other, held.getParent());
        assertEquals(2, Bus.of("banner_reload").size());

        // A view passed with BANNER_GET goes into the substrate, and afterwards the 5 s no-SDK
        // promo fallback does not fire.
        View got = new View(activity);
        Rx.publish(Banner.BANNER_GET, "Net", got);
        Bus.idle();
        assertSame(substrate(activity), got.getParent());
        Rx.publish(Rx.SHOW_BANNER, "Host");
        Bus.advance(5000);
        assertFalse(senders(Rx.SHOW_PROMO_BANNER).contains("Banner@HasNotBannerSDK"));
    }

    @Test
    public void crossClickOpensTheStoreAndConfigurationChangeLaysItOutAgain() {
        show(activity);
        ImageView cross = cross();
        ViewGroup box = (ViewGroup) cross.getParent();
        cross.performClick();
        assertEquals(1, Bus.of(Rx.CROSS_CLICKED).size());
        assertEquals(1, Bus.of("show_inner_inapp").size());

        // A copy of the current configuration still triggers the layout again: the cross's old
        // container is detached and the same cross sits in a new one.
        activity.onConfigurationChanged(new Configuration(activity.getResources().getConfiguration()));
        Bus.idle();
        assertNull(box.getParent());
        assertSame(cross, cross());
        assertNotSame(box, cross.getParent());
    }
}
