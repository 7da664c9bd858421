/*
 * Tells the Houston config adapter machinery that remote configuration is to be read as
 * SegmentConfig; ABTestInitializer registers an instance when it sets up Houston.
 */
package com.brivirel.scanner.abTest;

import com.brivirel.android.houston.web.ConfigAdapterFactory;

import org.jetbrains.annotations.NotNull;

import unnamed.SegmentConfig;

public final class ABTestInitializer$SegmentConfigAdapterFactory extends ConfigAdapterFactory<SegmentConfig> {
    private ABTestInitializer initializer;

    public ABTestInitializer$SegmentConfigAdapterFactory(ABTestInitializer abTest) {
        this.initializer = abTest;
    }

    @Override
    @NotNull
    public final Class<SegmentConfig> getType() {
        return SegmentConfig.class;
    }
}
