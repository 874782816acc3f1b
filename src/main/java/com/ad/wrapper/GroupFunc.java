/*
 * Shared stateless Func1 that casts each item to an RxJava GroupedObservable and returns
 * Banner.groupStep applied to it.
 */
package com.ad.wrapper;

import rx.functions.Func1;
import rx.observables.GroupedObservable;

final class GroupFunc implements Func1 {

    private static final GroupFunc instance = new GroupFunc();

    private GroupFunc() {
        super();
    }

    public static Func1 create() {
        return instance;
    }

    @Override
    public Object call(Object object) {
        return Banner.groupStep((GroupedObservable) object);
    }
}
