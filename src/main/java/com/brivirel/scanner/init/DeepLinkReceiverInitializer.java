/*
 * Registers the app's deep-link handler. init puts a DeepLinkReceiverInitializer$init$1 bound to
 * this instance into SessionManager2's deepLinkHandlers map, keyed by a LinkFormat built from
 * "pdfscannerfree" with a null second argument.
 */
package com.brivirel.scanner.init;

import com.brivirel.am4.AmSessionInitializer;
import com.brivirel.am4.SessionManager2;
import com.brivirel.am4.core.LinkFormat;

import java.util.Map;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;

public final class DeepLinkReceiverInitializer implements Initializer, KoinComponent {
    /**
     * The Koin dependency is resolved on first access, under synchronization, so concurrent first
     * reads resolve it once.
     */
    public final Lazy lazyDependency$delegate = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED,
            new DeepLinkReceiverInitializer$special$$inlined$inject$default$1(this));

    @Override
    public final Koin getKoin() {
        return KoinComponent.DefaultImpls.getKoin(this);
    }

    @Override
    public final void init() {
        int defaultState = AmSessionInitializer.DEFAULT_STATE;
        LinkFormat linkFormat = new LinkFormat("pdfscannerfree", null);
        DeepLinkReceiverInitializer$init$1 handler = new DeepLinkReceiverInitializer$init$1(this);
        ((Map) SessionManager2.INSTANCE.deepLinkHandlers).put(linkFormat, handler);
    }
}
