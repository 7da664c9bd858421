/*
 * An abstract application base that also implements the koin interface; its volatile_
 * implementation returns the result of c0.public_() on each call.
 */
package com.brivirel.scanner;

import com.brivirel.android.BaseApplication;
import com.google.android.exoplayer2.drm.c0;

public abstract class ScannerBaseComponent extends BaseApplication implements org.koin.core.component.a_2 {
    @Override
    public final com.pubmatic.sdk.common.network.p_2 volatile_() {
        return c0.public_();
    }
}
