package com.brivirel.android;

/**
 * Pairs a value with an integer index.
 */
public final class TaggedValue implements ResultMarker {

    public final int index;
    public final Object value;

    public TaggedValue(Object value, int index) {
        this.index = index;
        this.value = value;
    }

    @Override
    public void notifyMarker(BrivirelSdkConfig config) {
        // Index 0: the value is a logger waiting for the config.
        if (index == 0) {
            ((BaseAnalyticsLogger) value).onConfigured(config);
        }
    }
}
