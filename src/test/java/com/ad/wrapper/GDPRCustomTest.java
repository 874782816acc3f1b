/*
 * Checks that with the default keys, which still contain custom, both policy content requests are
 * passed on as local events and the base policy is never needed, even after policy_ready asks to
 * show on start. It uses the publish and ready helpers from GDPRTest.
 */
package com.ad.wrapper;

import com.ad.Bus;
import com.ad.HostActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
public class GDPRCustomTest {

    @Before
    public void setUp() {
        Bus.install();
    }

    @Test
    public void customSupportPassesBothContentRequestsAndNeverNeedsTheBasePolicy() throws Exception {
        HostActivity.launch(HostActivity.class, HostActivity.KEYS);
        GDPRTest.publish("show_policy_content");
        GDPRTest.publish("show_register_policy_content");
        GDPRTest.ready(true);
        assertEquals(1, Bus.of("show_policy_content_local").size());
        assertEquals(1, Bus.of("show_register_policy_content_local").size());
        assertFalse(GDPR.isNeedBasePolicyShow());
    }
}
