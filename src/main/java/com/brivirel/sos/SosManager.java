/*
 * Process-wide singleton coroutine scope whose context is fixed in a static field, while a static,
 * mutable config decides whether a context is available.
 */
package com.brivirel.sos;

import android.content.Context;

import java.util.Arrays;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.n_2;
import kotlinx.coroutines.flow.q0;
import kotlinx.coroutines.flow.z0;
import kotlinx.coroutines.m0;

public final class SosManager implements CoroutineScope {
    /**
     * Null until assigned; isConfigured and getContext both depend on it.
     */
    public static ModuleConfig config;
    public static final SosManager INSTANCE = new SosManager();
    public static final q0 events = n_2.if_(0, 0, null, 6);
    public static final z0 stateFlow = n_2.for_(null);
    public static final z0 readyFlow = n_2.for_(null);
    public static final CoroutineContext scope = m0.do_.plus(com.google.firebase.b.if_());

    public final Context getContext() {
        Object[] args = new Object[]{isConfigured()};
        timber.log.a_2 tree = timber.log.c_2.do_;
        tree.super_("SOS");
        tree.class_("[getContext] dump is initialized %s", Arrays.copyOf(args, args.length));
        // Logs whether config is set, then returns its context, or null when config is unset.
        return config != null ? config.getContext() : null;
    }

    public final boolean isConfigured() {
        return config != null;
    }

    @Override
    public final CoroutineContext getCoroutineContext() {
        // Every coroutine launched in this scope uses the same static context.
        return scope;
    }
}
