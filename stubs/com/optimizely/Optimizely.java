/*
 * Stand-in for the A/B-testing service (it cannot be had here): live variables give back the
 * app's defaults, and revenue tracking records nothing.
 */
package com.optimizely;

public class Optimizely {
    public static LiveVariable<String> stringForKey(String key, String defaultValue) {
        return new LiveVariable<String>(defaultValue);
    }

    public static LiveVariable<Integer> integerForKey(String key, int defaultValue) {
        return new LiveVariable<Integer>(defaultValue);
    }

    public static void trackRevenueWithDescription(int revenue, String description) {
    }
}
