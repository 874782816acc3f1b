/*
 * Raw Func1 holding the parameter string given to create; each call passes that string and the
 * JSONObject value to Banner.configArray, with a new instance per create.
 */
package com.ad.wrapper;

import org.json.JSONObject;

import rx.functions.Func1;

final class ConfigArrayFunc implements Func1 {
    private final String parameter;

    private ConfigArrayFunc(String parameter) {
        this.parameter = parameter;
    }

    public static Func1 create(String parameter) {
        return new ConfigArrayFunc(parameter);
    }

    public Object call(Object obj) {
        return Banner.configArray(this.parameter, (JSONObject) obj);
    }
}
