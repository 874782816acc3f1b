package com.ad.hardpromo;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.VideoView;

import com.ad.wrapper.Rx;
import com.ssd.utils.Logger;

import java.io.File;

import rx.exceptions.OnErrorNotImplementedException;

/**
 * Plays the video of the promo HardPromo holds now. A tap on the video opens the promo's store
 * page, and the close cross ends the activity with RESULT_OK.
 */
public class PlayerActivity extends Activity {

    private static final String TAG = "SSDLOG-PlayerActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ssd_activity_player);
        boolean rewarded = getIntent().getBundleExtra("Bundle").getBoolean("rewarded");
        VideoView videoView = findViewById(R.id.video_view);
        ImageView closeCross = findViewById(R.id.close_cross_image);

        // Published once per show, so returning from the store page does not count it again.
        Rx.publish(rewarded ? Rx.PROMO_REWARDED_SHOWN : Rx.PROMO_INTERSTITIAL_SHOWN, TAG);

        // A rewarded video can't be closed before its end. The cross shows and the reward is
        // published when playback completes.
        closeCross.setVisibility(rewarded ? View.INVISIBLE : View.VISIBLE);
        closeCross.setOnClickListener(v -> {
            Rx.publish(rewarded ? Rx.PROMO_REWARDED_CLOSED : Rx.PROMO_INTERSTITIAL_CLOSED, TAG);
            setResult(RESULT_OK);
            finish();
        });
        if (rewarded) {
            videoView.setOnCompletionListener(mp -> {
                closeCross.setVisibility(View.VISIBLE);
                Rx.publish(Rx.REWARDED_REWARDED, "HardPromo");
            });
        }

        // The subject holds the current pick, so take(1) delivers it at once, on this thread.
        HardPromo.randomPromoObservable.take(1)
                .subscribe(promo -> {
                    Logger.d(TAG, "promo: " + promo.interstitial + ", video: " + promo.video);
                    // A touch listener, because VideoView before API 26 takes touches without
                    // passing them on to a click listener.
                    videoView.setOnTouchListener((v, event) -> {
                        if (event.getAction() == MotionEvent.ACTION_UP) {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(promo.market_url)));
                        }
                        return true;
                    });
                    videoView.setVideoPath(new File(getFilesDir(), promo.video).getAbsolutePath());
                    videoView.start();
                }, e -> {
                    throw new OnErrorNotImplementedException(e);
                });
    }

    /**
     * Back is swallowed, so the close cross is the only way out.
     */
    @Override
    public void onBackPressed() {
    }
}
