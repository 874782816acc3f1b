package com.ad.gdpr;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;

import com.ad.wrapper.Rx;

/**
 * Full privacy policy page, opened from the short notice's link. Agree accepts the policy, back
 * returns to the short notice.
 */
public class GDPRContentActivity extends Activity {
    private static final String TAG = "GDPRContentActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature has to be requested before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_gdpr_content);
        Bundle b = getIntent().getBundleExtra("bundle");
        String url = b.getString("privacy_url");
        String type = b.getString("type");

        WebView webView = findViewById(R.id.gdpr_web_view);
        // Without a client, redirects of the policy page would open in an outside browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(url);

        Button agreeButton = findViewById(R.id.agree_policy_button);
        agreeButton.setText(b.getString("agree_button"));
        // The short notice finishes on the same event, so both screens close.
        agreeButton.setOnClickListener((View v) -> {
            Rx.publish("policy_accepted", TAG, "value", type);
            finish();
        });

        Button backButton = findViewById(R.id.back_policy_button);
        backButton.setText(b.getString("back_button"));
        backButton.setOnClickListener((View v) -> finish());
    }
}
