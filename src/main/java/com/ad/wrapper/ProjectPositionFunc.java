/*
 * Shared Func1 that casts each item to a String and returns Banner.isPositionGiven for it; one
 * stateless instance serves every caller.
 */
package com.ad.wrapper;

import rx.functions.Func1;

final class ProjectPositionFunc implements Func1 {

    private static final ProjectPositionFunc instance = new ProjectPositionFunc();

    private ProjectPositionFunc() {
        super();
    }

    public static Func1 create() {
        return instance;
    }

    @Override
    public Object call(Object object) {
        return Banner.isPositionGiven((String) object);
    }
}
