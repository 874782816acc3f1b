/*
 * Checks that the banner type follows the screen of each launch, using the unity platform value in
 * the keys. On the large landscape xhdpi screen, the first launch picks the 728 by 90 non-standard
 * banner and leaves the standard one disabled. After the qualifiers shrink to 960 by 600 dp, the
 * next launch picks the standard 320 by 50 banner and shows a popup. Disabling ads then dismisses
 * that popup, resets the size to 0 and disables the banner.
 */
package com.ad.wrapper;

import android.widget.PopupWindow;

import com.ad.Bus;
import com.ad.HostActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land-xhdpi")
public class BannerTabletTest {

    private static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    @Test
    public void typeFollowsEachScreenAndAdDisabledDismissesThePopup() {
        Bus.install();
        String unity = HostActivity.KEYS.replace("\"android\"", "\"unity\"");
        HostActivity.launch(HostActivity.class, unity);
        assertEquals(false, Bus.last(Rx.IS_STANDARD_BANNER_TYPE));
        assertEquals(false, Bus.last(Banner.BANNER_ENABLE));
        assertEquals(728, Bus.last(Rx.BANNER_WIDTH));
        assertEquals(90, Bus.last(Rx.BANNER_HEIGHT));
        // The popup size scales the banner by the xhdpi density of 2, so 728 by 90 dp becomes 1456
        // by 180 pixels, plus 76 in each direction.
        assertEquals(1456 + 76, popup().getWidth());
        assertEquals(180 + 76, popup().getHeight());

        RuntimeEnvironment.setQualifiers("w960dp-h600dp");
        HostActivity.launch(HostActivity.class, unity);
        assertEquals(true, Bus.last(Rx.IS_STANDARD_BANNER_TYPE));
        assertEquals(true, Bus.last(Banner.BANNER_ENABLE));
        assertEquals(320, Bus.last(Rx.BANNER_WIDTH));
        assertEquals(50, Bus.last(Rx.BANNER_HEIGHT));
        assertEquals(320 + 21, popup().getWidth());
        assertEquals(50 + 21, popup().getHeight());
        assertTrue(popup().isShowing());

        Rx.publish(Rx.DISABLE_AD, "Host");
        Bus.idle();
        assertFalse(popup().isShowing());
        assertEquals(0, Bus.last(Rx.BANNER_WIDTH));
        assertEquals(0, Bus.last(Rx.BANNER_HEIGHT));
        assertEquals(1, Bus.of(Banner.BANNER_DISABLE).size());
    }
}
