/*
 * Builds one handler per event type, all sharing the same LocalSessionStore, and creates an
 * ExecutionBus with capacity argument 0. Most types get their own dedicated handler class, while
 * three types share LocalStoreHandler.
 */
package com.brivirel.bigfoot.session;

import com.brivirel.bigfoot.local.LocalSessionStore;
import com.brivirel.bigfoot.model.events.BigFootEventType;
import com.brivirel.bigfoot.util.ExecutionBus;

import java.util.Map;

import kotlin.Pair;
import kotlin.collections.e0;

public final class EventHandlerRegistry {
    public final Map handlers;
    /**
     * The 0 is passed to ExecutionBus, which forwards it as the capacity when it creates its
     * execution channel.
     */
    public final ExecutionBus bus = new ExecutionBus(0);

    public EventHandlerRegistry(LocalSessionStore store) {
        handlers = e0.D(
                new Pair<>(BigFootEventType.SESSION, new LocalStoreHandler(store, 0)),
                new Pair<>(BigFootEventType.CHANGE_PROPERTY, new LocalStoreHandler(store, 1)),
                new Pair<>(BigFootEventType.CHANGE_CONTEXT, new LocalStoreHandler(store, 0)),
                new Pair<>(BigFootEventType.EXPERIMENT, new ExperimentSessionHandler(store)),
                new Pair<>(BigFootEventType.PURCHASE, new TransactionSessionHandler(store)),
                new Pair<>(BigFootEventType.BILLING, new SubscriptionSessionHandler(store)),
                new Pair<>(BigFootEventType.ATTRIBUTION, new SessionAttributionWriter(store)),
                new Pair<>(BigFootEventType.GDPR_CONSENT, new GdprConsentHandler(store)),
                new Pair<>(BigFootEventType.PERMISSION, new PermissionHandler(store)),
                new Pair<>(BigFootEventType.MARKETING, new LaunchOptionsSessionHandler(store)),
                new Pair<>(BigFootEventType.AUTH, new AuthPropertyHandler(store))
        );
    }
}
