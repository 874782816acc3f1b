/*
 * Shows a short consent notice built from the "bundle" extra, with a bold title and a tappable key
 * phrase that opens GDPRContentActivity for the full policy, and applies the project's configured
 * orientation. Its OK button publishes "policy_accepted", and the screen finishes when that event
 * arrives, whether this screen or the full policy screen sent it. The screen publishes
 * "policy_shown" on each start and "policy_closed" when destroyed. Back and outside touches do not
 * dismiss it, so accepting is the only way out.
 */
package com.ad.gdpr;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.ad.wrapper.Rx;
import com.ssd.ssdconfigsparser.ProjectParser;
import com.ssd.utils.Logger;
import com.ssd.utils.Strings;

import java.io.IOException;

import org.json.JSONException;

import rx.Subscription;

public class ShortGDPRContentActivity extends Activity {
    private static final String TAG = "GDPRContentActivity";
    /**
     * Static, so a newer instance overwrites it, and the link in every open instance then passes
     * the newest type.
     */
    private static String typePolicy = "";
    String backButtonText;
    String okButtonText;
    String agreeButtonText;
    String disAgreeButtonText;
    private Subscription acceptedSubscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_gdpr);
        setFinishOnTouchOutside(false);
        Bundle b = getIntent().getBundleExtra("bundle");
        String privacyText = b.getString("start_text");
        String url = b.getString("privacy_url");
        String key = b.getString("key_link");
        String title = b.getString("title");
        typePolicy = b.getString("type");
        // Each label falls back to a built-in default when the helper reports the extra as empty
        // or null.
        disAgreeButtonText = Strings.isStringEmptyOrNull(b.getString("disagree_button")) ?
                "Cancel" : b.getString("disagree_button");
        okButtonText = Strings.isStringEmptyOrNull(b.getString("ok_button")) ?
                "OK" : b.getString("ok_button");
        backButtonText = Strings.isStringEmptyOrNull(b.getString("back_button")) ?
                "Back" : b.getString("back_button");
        agreeButtonText = Strings.isStringEmptyOrNull(b.getString("agree_button")) ?
                "AGREE" : b.getString("agree_button");

        // Html.fromHtml treats raw newlines as spaces, so they become <br> to keep the line
        // breaks.
        privacyText = privacyText.replace("\n", "<br>");

        // The link covers key.length() characters from the first match of key in the text as
        // Html.fromHtml renders it, where each <br> is one character and tags take none. For
        // example, a 14-character key found at 30 of the rendered text spans 30 to 44. A key
        // that the text lacks gives no link.
        int start = Html.fromHtml(privacyText).toString().indexOf(key);
        int end = start + key.length();
        TextView tv1 = findViewById(R.id.gdpr_activity_text);
        tv1.setClickable(true);
        // The two trailing <br> tags put a blank line between the title and the policy text; the
        // three spans cover the title and those breaks.
        Spannable titleSpan = Spannable.Factory.getInstance().newSpannable(Html.fromHtml(title + "<br><br>"));
        titleSpan.setSpan(new ForegroundColorSpan(Color.BLACK), 0, titleSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        titleSpan.setSpan( new StyleSpan(Typeface.BOLD), 0, titleSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        titleSpan.setSpan( new RelativeSizeSpan(1.25f), 0, titleSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


        Spannable privacyTextSpan = Spannable.Factory.getInstance().newSpannable(Html.fromHtml(privacyText));



        // Opens the full policy screen when the key link is tapped
        ClickableSpan clickSpan = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                Log.d("main", "link clicked");
                Bundle b = new Bundle();
                b.putString("privacy_url", url);
                b.putString("type", typePolicy);
                b.putString("agree_button", agreeButtonText);
                b.putString("back_button", backButtonText);
                Intent getIntent = new Intent(ShortGDPRContentActivity.this, GDPRContentActivity.class);
                getIntent.putExtra("bundle", b);
                startActivity(getIntent);
            }
            public void updateDrawState(TextPaint ds) {
                ds.setColor(Color.parseColor("#4184f3"));
                ds.setUnderlineText(true);
            }
        };
        // Left gravity applies to the whole text, title included.
        tv1.setGravity(Gravity.LEFT);
        // The colour and click spans share the same start and end, so the key phrase is black in
        // its base colour, while updateDrawState recolours and underlines it.
        if (start >= 0) {
            privacyTextSpan.setSpan(new ForegroundColorSpan(Color.BLACK), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            privacyTextSpan.setSpan(clickSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // A ClickableSpan only gets taps when the TextView uses LinkMovementMethod.
        tv1.setMovementMethod(LinkMovementMethod.getInstance());
        // TextUtils.concat keeps the spans of both parts in the joined text.
        tv1.setText(TextUtils.concat(titleSpan, privacyTextSpan));

        // Landscape is the default; it stays when the config cannot be read or its code matches no
        // case.
        int orientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
        try {
            switch (ProjectParser.getInstance(this).getOrientation()) {
                case "ll":
                    orientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                    break;
                case "p":
                    orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                    break;
                case "ar":
                    orientation = ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR;
                    break;
                case "lr":
                    orientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
                    break;
                case "pud":
                    orientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT;
                    break;
            }
        } catch (IOException | JSONException e) {
            Logger.e(TAG, "Can't get orientation. Use landscape");
        }
        setRequestedOrientation(orientation);

        // The button does not finish the screen itself; it only publishes the event that the
        // subscription below reacts to.
        Button btn = findViewById(R.id.accept_policy_button);
        btn.setText(okButtonText);
        btn.setOnClickListener((View v) ->
                Rx.publish("policy_accepted", TAG, "value", typePolicy)
        );
        // Finishes on any "policy_accepted" event, including one published by the full policy
        // screen, until this screen is destroyed.
        acceptedSubscription = Rx.subscribe("policy_accepted")
                .subscribe(x -> finish());
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so coming back to the foreground publishes "policy_shown" again.
        Rx.publish("policy_shown", TAG);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Without this, a later "policy_accepted" would call finish on a destroyed activity, and
        // the subscription would keep it reachable.
        acceptedSubscription.unsubscribe();
        Rx.publish("policy_closed", TAG);
    }

    /**
     * Left empty with no call to super, so the back key cannot close the notice.
     */
    @Override
    public void onBackPressed() {
    }
}
