/*
 * Checks the policy state kept by GDPR as bus events drive it. publish sends an event from sender
 * T and drains the main looper, and ready sends policy_ready with a show_on_start flag;
 * GDPRCustomTest uses both.
 */
package com.ad.wrapper;

import com.ad.Bus;
import com.ad.HostActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class GDPRTest {

    static void publish(String id, Object... values) {
        Rx.publish(id, "T", values);
        Bus.idle();
    }

    static void ready(boolean showOnStart) throws Exception {
        publish("policy_ready", new JSONObject().put("show_on_start", showOnStart));
    }

    @Before
    public void setUp() {
        Bus.install();
    }

    @Test
    public void withoutCustomSupportOnlyRegisterContentPassesAndBasePolicyIsNeededUntilAccepted() throws Exception {
        // Replacing custom with none in the keys leaves only the register content request to be
        // passed on.
        HostActivity.launch(HostActivity.class, HostActivity.KEYS.replace("custom", "none"));
        publish("show_policy_content");
        publish("show_register_policy_content");
        assertTrue(Bus.of("show_policy_content_local").isEmpty());
        assertEquals(1, Bus.of("show_register_policy_content_local").size());

        assertFalse(GDPR.isNeedBasePolicyShow());
        // show_on_start true makes the base policy needed; false clears it and publishes
        // policy_none.
        ready(true);
        assertTrue(GDPR.isNeedBasePolicyShow());
        assertTrue(Bus.of("policy_none").isEmpty());
        ready(false);
        assertEquals(1, Bus.of("policy_none").size());
        assertFalse(GDPR.isNeedBasePolicyShow());

        // Only accepting base clears the need, while register and other leave it set; the register
        // status is still true at the end.
        ready(true);
        publish("policy_accepted", "register");
        publish("policy_accepted", "other");
        assertTrue(GDPR.isNeedBasePolicyShow());
        publish("policy_accepted", "base");
        assertFalse(GDPR.isNeedBasePolicyShow());
        assertTrue(GDPR.registerPolicyAcceptStatus.getValue());
    }

    @Test
    public void policyShownUntilClosed() {
        // A fresh state counts as closed; policy_shown opens it until policy_closed arrives.
        assertTrue(GDPR.isClose());
        publish("policy_shown");
        assertFalse(GDPR.isClose());
        publish("policy_closed");
        assertTrue(GDPR.isClose());
    }
}
