/*
 * Holds the Context and a Koin-injected dependency, both of which PromoImageUriProvider reads to
 * render and save the promo page. The dependency is resolved on the first getValue, and
 * synchronized lazy initialization means concurrent first access creates it only once.
 */
package com.brivirel.scanner.export.singleFile.promo;

import android.content.Context;

import com.google.android.exoplayer2.drm.c0;
import com.pubmatic.sdk.common.network.p_2;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import org.koin.core.component.KoinComponent;

public final class PromoImageGenerator implements KoinComponent {

    public final Context context;
    public final Lazy dependencyLazy;

    public PromoImageGenerator(Context context) {

        this.context = context;

        this.dependencyLazy = LazyKt.lazy(
                LazyThreadSafetyMode.SYNCHRONIZED,
                new PromoImageGenerator$special$$inlined$inject$default$1(this)
        );
    }

    @Override
    public final p_2 getKoin() {
        return c0.public_();
    }

}
