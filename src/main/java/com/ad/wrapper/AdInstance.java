package com.ad.wrapper;

import android.app.Activity;

import com.ssd.utils.AssetsUtils;
import com.ssd.utils.Logger;

import org.json.JSONObject;

/**
 * The one holder of the app's project settings (the am_project.txt asset, read once) and of the
 * cross-promo flags that Wrapper.create sets. Records the activity it was last asked for.
 */
public class AdInstance {

    private static final String TAG = "AdInstance";

    public static boolean isCrossPromoStandardNeeded = false;
    public static boolean isCrossPromoInterstitialNeeded = false;
    public static boolean isCrossPromoVideoNeeded = false;
    public static boolean isCrossPromoRewardedNeeded = false;

    private static AdInstance instance;

    public Activity currentActivity;
    private final JSONObject projectJson;

    private AdInstance(Activity activity) {
        JSONObject json;
        try {
            json = new JSONObject(AssetsUtils.getAllFileData(activity, "am_project.txt"));
        } catch (Exception e) {
            Logger.w(TAG, "am_project.txt not read: " + e.getMessage());
            json = new JSONObject();
        }
        projectJson = json;
    }

    public static synchronized AdInstance getInstance(Activity activity) {
        if (instance == null) {
            instance = new AdInstance(activity);
        }
        instance.currentActivity = activity;
        return instance;
    }

    /**
     * "" when absent; Substrate.HPosition.detectPosition gives the default.
     */
    public String horizontalBannerPosition() {
        return projectJson.optString("horizontal_banner_position");
    }

    /**
     * "" when absent; Substrate.VPosition.detectPosition gives the default.
     */
    public String verticalBannerPosition() {
        return projectJson.optString("vertical_banner_position");
    }

    public boolean enableCross() {
        return projectJson.optBoolean("enable_cross", true);
    }
}
