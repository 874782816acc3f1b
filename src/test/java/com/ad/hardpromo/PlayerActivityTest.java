/*
 * Exercises PlayerActivity directly, after a host launch has let HardPromo pick the promo file. In
 * interstitial mode the player publishes its shown event and plays the file. One tap opens the
 * store once, and the visible cross closes it with RESULT_OK and a closed event. In rewarded mode
 * the cross stays hidden and back is ignored until the video completes, which publishes the reward
 * with sender HardPromo and shows the cross.
 */
package com.ad.hardpromo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.VideoView;

import com.ad.Bus;
import com.ad.HostActivity;
import com.ad.wrapper.Rx;

import java.io.File;
import java.io.IOException;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowVideoView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PlayerActivityTest {

    @Before
    public void setUp() throws IOException {
        Bus.install();
        new File(RuntimeEnvironment.getApplication().getFilesDir(), "promo_one.mp4").createNewFile();
        // The promo file must exist before this launch, so that HardPromo has a promo for the
        // player to play.
        HostActivity.launch(HostActivity.class, HostActivity.KEYS);
    }

    /**
     * Passes the rewarded flag in the "Bundle" extra, the same key HardPromoTest sees HardPromo
     * use, then creates, starts and resumes the player.
     */
    private static PlayerActivity player(boolean rewarded) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("rewarded", rewarded);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlayerActivity.class).putExtra("Bundle", bundle);
        return Robolectric.buildActivity(PlayerActivity.class, intent).setup().get();
    }

    @Test
    public void interstitialPlaysThePromoOpensItsStoreOnATapAndClosesWithOk() {
        PlayerActivity player = player(false);
        VideoView video = player.findViewById(R.id.video_view);
        assertEquals(1, Bus.of(Rx.PROMO_INTERSTITIAL_SHOWN).size());
        // The video path is the absolute path of the file inside the app's files dir.
        assertEquals(new File(player.getFilesDir(), "promo_one.mp4").getAbsolutePath(), shadowOf(video).getVideoPath());
        assertEquals(ShadowVideoView.START, shadowOf(video).getCurrentVideoState());

        // A down and up pair counts as one tap; the null check below shows it starts exactly one
        // activity.
        video.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        video.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        Intent store = shadowOf(player).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.promo.one", store.getDataString());
        assertNull(shadowOf(player).getNextStartedActivity());

        View cross = player.findViewById(R.id.close_cross_image);
        assertEquals(View.VISIBLE, cross.getVisibility());
        cross.performClick();
        assertEquals(1, Bus.of(Rx.PROMO_INTERSTITIAL_CLOSED).size());
        // RESULT_OK goes back to the caller, which in HardPromoTest makes HardPromo pick again.
        assertEquals(Activity.RESULT_OK, shadowOf(player).getResultCode());
        assertTrue(player.isFinishing());
    }

    @Test
    public void rewardedShowsTheCrossAndRewardsOnlyAtTheVideosEnd() {
        PlayerActivity player = player(true);
        VideoView video = player.findViewById(R.id.video_view);
        View cross = player.findViewById(R.id.close_cross_image);
        assertEquals(1, Bus.of(Rx.PROMO_REWARDED_SHOWN).size());
        // While the video plays, neither the hidden cross nor back can close the player, and no
        // reward has been published yet.
        assertEquals(View.INVISIBLE, cross.getVisibility());
        assertTrue(Bus.of(Rx.REWARDED_REWARDED).isEmpty());
        player.onBackPressed();
        assertFalse(player.isFinishing());

        // The completion listener is called with a null MediaPlayer, so the player's handler must
        // not use that argument.
        shadowOf(video).getOnCompletionListener().onCompletion(null);
        assertEquals(View.VISIBLE, cross.getVisibility());
        // Completion publishes the reward with sender "HardPromo" and makes the cross visible in
        // the same call.
        assertEquals("HardPromo", Bus.of(Rx.REWARDED_REWARDED).get(0).get("sender"));
        cross.performClick();
        assertEquals(1, Bus.of(Rx.PROMO_REWARDED_CLOSED).size());
        assertEquals(Activity.RESULT_OK, shadowOf(player).getResultCode());
        assertTrue(player.isFinishing());
    }
}
