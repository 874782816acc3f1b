package com.ssd.utils;

import android.content.Context;

/**
 * Replacement for the maker's utility: converts between dips and pixels with the display density.
 */
public final class Dips {

    private Dips() {
    }

    public static int dipsToIntPixels(float dips, Context context) {
        return Math.round(dips * context.getResources().getDisplayMetrics().density);
    }

    public static int pixelsToIntDips(float pixels, Context context) {
        return Math.round(pixels / context.getResources().getDisplayMetrics().density);
    }
}
