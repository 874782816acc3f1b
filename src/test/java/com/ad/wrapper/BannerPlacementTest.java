package com.ad.wrapper;

import android.app.Activity;
import android.view.View;
import android.widget.RelativeLayout;

import com.ad.Bus;
import com.ad.HostActivity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class BannerPlacementTest {

    @Test
    public void includedActivityIsPlacedAndExcludedOneHidesTheBanner() {
        Bus.install();
        HostActivity.launch(HostActivity.class, HostActivity.KEYS);
        Activity placed = HostActivity.launch(HostActivity.Placed.class, HostActivity.KEYS).get();
        View view = BannerTest.show(placed);
        assertSame(BannerTest.substrate(placed), view.getParent());
        int[] rules = ((RelativeLayout.LayoutParams) view.getLayoutParams()).getRules();
        assertEquals(RelativeLayout.TRUE, rules[RelativeLayout.ALIGN_PARENT_LEFT]);
        assertEquals(RelativeLayout.TRUE, rules[RelativeLayout.ALIGN_PARENT_TOP]);

        Bus.events.clear();
        HostActivity.launch(HostActivity.Excluded.class, HostActivity.KEYS);
        assertEquals(List.of("Banner@ExcludedClass"), BannerTest.senders(Rx.BANNER_VISIBLE));
        assertEquals(1, Bus.of(Banner.BANNER_DISABLE).size());
        assertTrue(Bus.of(Rx.SHOW_BANNER).isEmpty());
    }
}
