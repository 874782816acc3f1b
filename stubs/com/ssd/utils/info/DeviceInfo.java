package com.ssd.utils.info;

import android.content.Context;

/**
 * Replacement for the maker's device utility, read from the current configuration and display
 * metrics.
 */
public final class DeviceInfo {

    private DeviceInfo() {
    }

    public static boolean isTablet(Context context) {
        return context.getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }

    /**
     * In pixels.
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * One of Configuration.ORIENTATION_*.
     */
    public static int getOrientation(Context context) {
        return context.getResources().getConfiguration().orientation;
    }
}
