package com.brivirel.bigfoot.session;

import kotlinx.coroutines.channels.p_2;
import kotlinx.coroutines.m0;

/**
 * channel can be replaced after construction; running is volatile so a change made on one thread
 * is seen by readers on others.
 */
public final class SessionChannelHolder {
    public final EventEntityCompanion config;
    public final kotlinx.coroutines.internal.f scope;
    public p_2 channel;
    public volatile boolean running;

    public SessionChannelHolder(
            EventEntityCompanion config
    ) {
        this.config = config;
        // The scope is built once per holder, so everything launched through it shares one
        // context.
        scope = org.chromium.support_lib_boundary.util.a_2.if_(m0.for_.plus(com.google.firebase.b.if_()));
    }
}
