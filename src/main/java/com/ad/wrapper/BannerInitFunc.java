/*
 * Shared stateless adapter that casts each incoming item to Void and returns whatever
 * Banner.nextLoadedView produces for it.
 */
package com.ad.wrapper;

import rx.functions.Func1;

final class BannerInitFunc implements Func1 {

    private static final BannerInitFunc instance = new BannerInitFunc();

    private BannerInitFunc() {
        super();
    }

    public static Func1 create() {
        return instance;
    }

    @Override
    public Object call(Object object) {
        return Banner.nextLoadedView((Void) object);
    }
}
