/*
 * Raw Func1 that casts a Boolean and returns Banner.isNotUnity of it; one shared instance serves
 * every create call.
 */
package com.ad.wrapper;

import rx.functions.Func1;

final class IsNotUnityFunc implements Func1 {
    private static final IsNotUnityFunc instance = new IsNotUnityFunc();

    private IsNotUnityFunc() {
    }

    public static Func1 create() {
        return instance;
    }

    public Object call(Object obj) {
        return Banner.isNotUnity((Boolean) obj);
    }
}
