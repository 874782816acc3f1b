package com.ad.wrapper;

import android.view.View;

/**
 * Click listener that holds no state, so one instance can serve every view.
 */
final class Banner$$Lambda$83 implements View.OnClickListener {
    private static final Banner$$Lambda$83 instance = new Banner$$Lambda$83();

    private Banner$$Lambda$83() {
    }

    public static View.OnClickListener lambdaFactory$() {
        return instance;
    }

    public void onClick(View view) {
        Banner._lambda$makeUp$106(view);
    }
}
