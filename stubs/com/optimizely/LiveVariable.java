/*
 * Stand-in for the A/B-testing service's live variable (the service cannot be had here): it
 * always gives back the default value that the app passes.
 */
package com.optimizely;

public class LiveVariable<T> {
    private final T mDefaultValue;

    LiveVariable(T defaultValue) {
        mDefaultValue = defaultValue;
    }

    public T get() {
        return mDefaultValue;
    }
}
