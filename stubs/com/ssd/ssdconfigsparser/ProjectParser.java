package com.ssd.ssdconfigsparser;

import android.content.Context;

import com.ssd.utils.AssetsUtils;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Replacement for the maker's project config parser: reads the am_project.txt asset.
 */
public final class ProjectParser {

    private static ProjectParser instance;
    private final Context context;

    private ProjectParser(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized ProjectParser getInstance(Context context) {
        if (instance == null) {
            instance = new ProjectParser(context);
        }
        return instance;
    }

    /**
     * The "orientation" code ("ll", "p", "ar", "lr", "pud"). A missing asset throws IOException, a
     * missing key or invalid JSON JSONException.
     */
    public String getOrientation() throws IOException, JSONException {
        return new JSONObject(AssetsUtils.getAllFileData(context, "am_project.txt")).getString("orientation");
    }
}
