/*
 * Maps an Integer index to the JSONObject at that position of a captured JSONArray; optJSONObject
 * yields null for out-of-range or non-object entries.
 */
package com.ad.wrapper;

import org.json.JSONArray;

import rx.functions.Func1;

final class ArrayItemFunc implements Func1 {

    private final JSONArray array;

    private ArrayItemFunc(JSONArray array) {
        super();
        this.array = array;
    }

    public static Func1 create(JSONArray array) {
        return new ArrayItemFunc(array);
    }

    @Override
    public Object call(Object index) {
        return array.optJSONObject((Integer) index);
    }
}
