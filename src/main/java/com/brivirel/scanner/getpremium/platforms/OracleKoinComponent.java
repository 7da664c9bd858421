/*
 * Holds an OracleSettingsSource as a Koin component; its single override delegates to a static
 * call and adds no logic of its own.
 */
package com.brivirel.scanner.getpremium.platforms;

import com.brivirel.scanner.bsplibs.oracle.OracleSettingsSource;
import com.google.android.exoplayer2.drm.c0;
import com.pubmatic.sdk.common.network.p_2;

public final class OracleKoinComponent implements org.koin.core.component.a_2 {
    public final OracleSettingsSource oracle;

    public OracleKoinComponent(OracleSettingsSource oracle) {
        this.oracle = oracle;
    }

    @Override
    public final p_2 volatile_() {
        return c0.public_();
    }
}
