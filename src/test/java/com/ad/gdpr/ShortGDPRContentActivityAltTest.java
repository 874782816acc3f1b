/*
 * Runs the short privacy notice on the alt assets and checks that it requests landscape when the
 * project names no orientation, where the default assets give portrait.
 */
package com.ad.gdpr;

import android.content.pm.ActivityInfo;

import com.ad.AssetsRunner;

import org.junit.Test;
import org.junit.runner.RunWith;

import static org.junit.Assert.assertEquals;

@RunWith(AssetsRunner.class)
@AssetsRunner.Assets("alt")
public class ShortGDPRContentActivityAltTest {

    @Test
    public void landscapeWhenTheProjectNamesNoOrientation() {
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE,
                ShortGDPRContentActivityTest.notice("privacy policy").get().getRequestedOrientation());
    }
}
