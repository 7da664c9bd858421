/*
 * Exposes one shared TheirsFactory. Its getInstance bundles the context, heartbeat info, concierge
 * client, Pico instance, overlay target and logger into a Theirs$Companion$getInstance$1, hands it
 * to getOrCreate from SingletonFactory, and casts the result to FirebaseAnalyticsProvider.
 */
package com.dormevan.theirs;

import android.content.Context;

import com.dormevan.concierge.ConciergeClient;
import com.dormevan.core.library.SingletonFactory;
import com.dormevan.pico.PicoInstance;
import com.dormevan.secretmenu.OverlayTarget;
import com.dormevan.spidersense.Logger;
import com.google.firebase.heartbeatinfo.e_2;

public final class TheirsFactory extends SingletonFactory {
    public static final TheirsFactory INSTANCE = new TheirsFactory();

    public final FirebaseAnalyticsProvider getInstance(final Context context, final e_2 heartbeatInfo, final ConciergeClient concierge, final PicoInstance picoInstance, final OverlayTarget overlayTarget, final Logger logger) {
        return (FirebaseAnalyticsProvider) this.getOrCreate(new Theirs$Companion$getInstance$1(context, heartbeatInfo, concierge, picoInstance, overlayTarget, logger));
    }
}
