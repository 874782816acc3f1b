/*
 * Shared Func1 that casts each item to a String and returns Banner.isUnityProject for it, holding
 * no state of its own.
 */
package com.ad.wrapper;

import rx.functions.Func1;

final class ProjectNameFunc implements Func1 {

    private static final ProjectNameFunc instance = new ProjectNameFunc();

    private ProjectNameFunc() {
        super();
    }

    public static Func1 create() {
        return instance;
    }

    @Override
    public Object call(Object object) {
        return Banner.isUnityProject((String) object);
    }
}
