package com.ssd.utils;

import android.view.View;
import android.view.ViewGroup;

/**
 * Replacement for the maker's utility: detaches a view from its parent; a null or parentless
 * view is left alone.
 */
public final class Views {

    private Views() {
    }

    public static void removeFromParent(View view) {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
