/*
 * Drives the short privacy notice and the full policy it opens, checking on the recorded bus the
 * policy_shown, policy_accepted and policy_closed events. The tests also check the clickable link
 * built on the key phrase, the extras forwarded to the full policy, and the button labels taken
 * from the bundle. The link and acceptance tests run the main looper with Bus.idle after a click,
 * before any events are read.
 */
package com.ad.gdpr;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import com.ad.Bus;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ShortGDPRContentActivityTest {

    /**
     * Checked both as the privacy_url forwarded to the full policy and as the URL its web view
     * loads.
     */
    static final String URL = "https://example.com/privacy";

    /**
     * Packs the extras the notice reads under the "bundle" extra and runs setup, which creates,
     * starts and resumes; key_link names the phrase in start_text that becomes a link. The alt
     * test reuses it, so both runners launch the notice the same way.
     */
    static ActivityController<ShortGDPRContentActivity> notice(String key) {
        Bundle b = new Bundle();
        // Holds an HTML tag and a newline; the link test expects the title in front and the tag
        // dropped, so the text begins "Privacy", a blank line, then "Hi".
        b.putString("start_text", "<b>Hi</b>\nRead our privacy policy and the terms of use, then tap OK.");
        b.putString("privacy_url", URL);
        b.putString("key_link", key);
        b.putString("title", "Privacy");
        b.putString("type", "base");
        b.putString("ok_button", "Fine");
        b.putString("agree_button", "Yes");
        b.putString("back_button", "Return");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShortGDPRContentActivity.class)
                .putExtra("bundle", b);
        return Robolectric.buildActivity(ShortGDPRContentActivity.class, intent).setup();
    }

    @Before
    public void setUp() {
        // Clears recorded events before each test; the hooks themselves are set only once.
        Bus.install();
    }

    @Test
    public void okAcceptsTheTypeAndClosesWhileBackIsSwallowed() {
        ActivityController<ShortGDPRContentActivity> controller = notice("privacy policy");
        ShortGDPRContentActivity activity = controller.get();
        // Setup alone publishes exactly one policy_shown.
        assertEquals(1, Bus.of("policy_shown").size());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());

        // Back is swallowed: the notice stays open until OK is tapped.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        Button ok = activity.findViewById(R.id.accept_policy_button);
        assertEquals("Fine", ok.getText().toString());
        ok.performClick();
        // Runs the main looper, so any work the click posted there has run before the events are
        // read.
        Bus.idle();
        // The acceptance event carries the notice's type, here "base", as its value.
        assertEquals("base", Bus.last("policy_accepted"));
        assertTrue(activity.isFinishing());

        // policy_closed comes only on destroy, not when the activity starts finishing.
        assertTrue(Bus.of("policy_closed").isEmpty());
        controller.destroy();
        assertEquals(1, Bus.of("policy_closed").size());
    }

    @Test
    public void linkOnTheKeyOpensTheFullPolicyWhoseAgreeClosesBoth() {
        ShortGDPRContentActivity activity = notice("privacy policy").get();
        TextView view = activity.findViewById(R.id.gdpr_activity_text);
        Spanned text = (Spanned) view.getText();
        assertTrue(text.toString().startsWith("Privacy\n\nHi\nRead"));
        // The first ClickableSpan must cover exactly the key phrase and nothing around it.
        ClickableSpan link = text.getSpans(0, text.length(), ClickableSpan.class)[0];
        assertEquals("privacy policy", text.subSequence(text.getSpanStart(link), text.getSpanEnd(link)).toString());

        // The link starts GDPRContentActivity, which gets the URL, the type and the agree and back
        // labels in its own bundle.
        link.onClick(view);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(GDPRContentActivity.class.getName(), intent.getComponent().getClassName());
        Bundle b = intent.getBundleExtra("bundle");
        assertEquals(Arrays.asList(URL, "base", "Yes", "Return"), Arrays.asList(b.getString("privacy_url"),
                b.getString("type"), b.getString("agree_button"), b.getString("back_button")));

        // The full policy is built from the captured intent, just as it would be launched for
        // real.
        GDPRContentActivity policy = Robolectric.buildActivity(GDPRContentActivity.class, intent).setup().get();
        assertEquals(URL, shadowOf((WebView) policy.findViewById(R.id.gdpr_web_view)).getLastLoadedUrl());
        Button agree = policy.findViewById(R.id.agree_policy_button);
        assertEquals("Yes", agree.getText().toString());
        agree.performClick();
        Bus.idle();
        // Agree publishes a single acceptance and also finishes the notice underneath.
        assertEquals(1, Bus.of("policy_accepted").size());
        assertEquals("base", Bus.last("policy_accepted"));
        assertTrue(policy.isFinishing());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aKeyThatTheTextLacksGivesNoLink() {
        TextView view = notice("cookie policy").get().findViewById(R.id.gdpr_activity_text);
        Spanned text = (Spanned) view.getText();
        // A key the text lacks gives no ClickableSpan, and no error either.
        assertEquals(0, text.getSpans(0, text.length(), ClickableSpan.class).length);
    }

    @Test
    public void fullPolicyBackClosesWithoutAccepting() {
        // Only the extras the full policy reads are set here.
        Bundle b = new Bundle();
        b.putString("privacy_url", URL);
        b.putString("type", "base");
        b.putString("back_button", "Return");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GDPRContentActivity.class).putExtra("bundle", b);
        GDPRContentActivity policy = Robolectric.buildActivity(GDPRContentActivity.class, intent).setup().get();
        Button back = policy.findViewById(R.id.back_policy_button);
        assertEquals("Return", back.getText().toString());
        back.performClick();
        Bus.idle();
        assertTrue(policy.isFinishing());
        // Back finishes the full policy without publishing policy_accepted.
        assertTrue(Bus.of("policy_accepted").isEmpty());
    }
}
