/*
 * Holds a session config, a coroutine scope running on the IO dispatcher, a channel and a volatile
 * running flag that other threads can read without locking.
 */
package com.brivirel.bigfoot.session;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;
import kotlinx.coroutines.channels.Channel;

public final class SessionChannelHolder {
    public final BigFootSession config;
    public final CoroutineScope scope;
    public Channel channel;
    public volatile boolean running;

    public SessionChannelHolder(
            BigFootSession config
    ) {
        this.config = config;
        // The SupervisorJob stops one failed child coroutine from cancelling the scope or its
        // other children.
        scope = CoroutineScopeKt.CoroutineScope(Dispatchers.getIO().plus(SupervisorKt.SupervisorJob(null)));
    }
}
