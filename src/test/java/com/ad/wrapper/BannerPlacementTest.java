/*
 * Checks banner placement across activities. A second, included activity gets the banner load at
 * once and holds the shown view in its substrate, pinned top-left. Returning to the host leaves
 * exactly one substrate in its content view, and an excluded activity hides the banner, disables
 * it and requests no show.
 */
package com.ad.wrapper;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.ad.Bus;
import com.ad.HostActivity;
import com.ssd.utils.Substrate;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class BannerPlacementTest {

    @Test
    public void includedActivityIsPlacedAtOnceReturningKeepsOneSubstrateAndExcludedHides() {
        Bus.install();
        ActivityController<HostActivity> host = HostActivity.launch(HostActivity.class, HostActivity.KEYS);
        host.pause();
        ActivityController<HostActivity.Placed> second = HostActivity.launch(HostActivity.Placed.class, HostActivity.KEYS);
        Activity placed = second.get();
        List<Map<String, Object>> loads = Bus.of(Banner.BANNER_LOAD);
        assertSame(placed, loads.get(loads.size() - 1).get("Activity"));
        View view = BannerTest.show(placed);
        assertSame(BannerTest.substrate(placed), view.getParent());
        assertEquals(List.of("Net"), BannerTest.senders(Rx.BANNER_SHOWN));
        // The layout rules pin the view to the parent's left and top edges, the position used for
        // the Placed activity.
        int[] rules = ((RelativeLayout.LayoutParams) view.getLayoutParams()).getRules();
        assertEquals(RelativeLayout.TRUE, rules[RelativeLayout.ALIGN_PARENT_LEFT]);
        assertEquals(RelativeLayout.TRUE, rules[RelativeLayout.ALIGN_PARENT_TOP]);

        second.pause();
        host.resume();
        // The 500 ms advance lets the resume handling run before the substrates are counted; the
        // returning host must not gain a second one.
        Bus.advance(500);
        ViewGroup content = host.get().findViewById(android.R.id.content);
        int substrates = 0;
        for (int i = 0; i < content.getChildCount(); i++) {
            if (content.getChildAt(i) instanceof Substrate) substrates++;
        }
        assertEquals(1, substrates);

        // Clearing the bus first means the checks below cover only the excluded activity's launch.
        Bus.events.clear();
        HostActivity.launch(HostActivity.Excluded.class, HostActivity.KEYS);
        assertEquals(List.of("Banner@ExcludedClass"), BannerTest.senders(Rx.BANNER_VISIBLE));
        assertEquals(1, Bus.of(Banner.BANNER_DISABLE).size());
        assertTrue(Bus.of(Rx.SHOW_BANNER).isEmpty());
    }
}
