/*
 * View click listener that hands the clicked view to Banner.onCrossClick; one stateless instance
 * serves every view it is set on.
 */
package com.ad.wrapper;

import android.view.View;

final class CrossClickListener implements View.OnClickListener {
    private static final CrossClickListener instance = new CrossClickListener();

    private CrossClickListener() {
    }

    public static View.OnClickListener create() {
        return instance;
    }

    public void onClick(View view) {
        Banner.onCrossClick(view);
    }
}
