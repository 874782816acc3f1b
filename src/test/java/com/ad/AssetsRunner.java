/*
 * Rewrites the resource package path for a test class: it copies the build-system properties and
 * swaps the resources-test part of android_resource_apk for resources- plus the class's @Assets
 * value.
 */
package com.ad;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Properties;

import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;

/**
 * Runs a test class on the resource package built with other assets: @Assets("alt") takes
 * target/resources-alt.ap_, made from src/test/assets-alt.
 */
public class AssetsRunner extends RobolectricTestRunner {

    /**
     * RUNTIME retention is required, because the runner reads the annotation by reflection while
     * tests run.
     */
    @Retention(RetentionPolicy.RUNTIME)
    public @interface Assets {
        String value();
    }

    public AssetsRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected Properties getBuildSystemApiProperties() {
        Properties properties = new Properties();
        properties.putAll(super.getBuildSystemApiProperties());
        // Every class run with this runner must carry @Assets; without it getAnnotation returns
        // null and value() throws.
        String assets = getTestClass().getAnnotation(Assets.class).value();
        // Only the resources-test substring changes; a path without it is left as it was.
        properties.setProperty("android_resource_apk",
                properties.getProperty("android_resource_apk").replace("resources-test", "resources-" + assets));
        return properties;
    }
}
