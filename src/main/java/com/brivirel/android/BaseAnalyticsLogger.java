/*
 * Subclasses supply only sendEvent and sendUserProperty. On each call the base class queues or
 * sends depending on whether config is set, and logProperty and logEvent catch and log any
 * throwable. onConfigured sends the cached properties before the cached events. toBundle turns an
 * event into a Bundle, flattening JSON object values and adding a segment id when one applies.
 */
package com.brivirel.android;

import android.os.Bundle;

import com.brivirel.android.event.manual.ManualSegmentEvent;
import com.brivirel.bigfoot.logger.registery.BaseLogger;
import com.brivirel.bigfoot.model.events.AppEvent;
import com.brivirel.bigfoot.model.events.BigFootEvent;
import com.brivirel.bigfoot.model.events.BigFootEventType;
import com.brivirel.bigfoot.model.events.CustomEvent;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.Result;
import kotlin.Unit;

/**
 * Base analytics logger. Caches events and properties which are set before {@link BrivirelSdk} is configured.
 * {@link #onConfigured} sets the config and sends the cached items.
 */
public abstract class BaseAnalyticsLogger extends BaseLogger {

    /**
     * Pairs logged before config arrives, kept in call order; copy-on-write lets onConfigured
     * remove entries while it iterates.
     */
    public final CopyOnWriteArrayList pendingUserProperties;
    /**
     * Events logged before config arrives, also kept in call order.
     */
    public final CopyOnWriteArrayList pendingEvents;
    /**
     * Null until onConfigured runs; the log methods branch on it to cache or send.
     */
    public BrivirelSdkConfig config;

    public BaseAnalyticsLogger() {
        this.pendingUserProperties = new CopyOnWriteArrayList();
        this.pendingEvents = new CopyOnWriteArrayList();
        // Registers this logger with BrivirelSdk as a config listener, wrapped in a TaggedValue with
        // index 0.
        BrivirelSdk.addConfigListener(
                new TaggedValue(this, 0));
    }

    public void onConfigured(BrivirelSdkConfig config) {
        // The config is set before the flush, so later log calls send directly instead of joining
        // the queues being drained.
        this.config = config;

        // The loop walks a snapshot, so each cached item is sent once and the removal does not
        // disturb it. If a send throws, the exception leaves onConfigured and the remaining items
        // stay queued.
        for (Object pendingUserProperty : this.pendingUserProperties) {
            NamedValue item = (NamedValue) pendingUserProperty;
            timber.log.Timber.d("Logger: " + this.getClass().getSimpleName() + ": Set user property %s=%s", item.name, item.value);
            // The value comes first and the key second, matching the abstract signature.
            this.sendUserProperty(item.value, item.name);
            this.pendingUserProperties.remove(pendingUserProperty);
        }

        // Events are flushed only after every cached property has been sent.
        for (Object pendingEvent : this.pendingEvents) {
            BigFootEvent event = (BigFootEvent) pendingEvent;
            timber.log.Timber.d("Logger: " + this.getClass().getSimpleName() + ": Log event %s", event);
            this.sendEvent(event);
            this.pendingEvents.remove(pendingEvent);
        }

    }

    @Override
    public final void logProperty(String key, Object value) {
        Object result;
        // Whatever caching or sending throws becomes a Failure, so a failing send in a subclass
        // does not reach the caller.
        try {
            if (this.config == null) {
                timber.log.Timber.d("Logger: " + this.getClass().getSimpleName() + ": Cache user property %s=%s", key, value);
                result = this.pendingUserProperties.add(new NamedValue(key, value));
            } else {
                timber.log.Timber.d("Logger: " + this.getClass().getSimpleName() + ": Set user property %s=%s", key, value);
                this.sendUserProperty(value, key);
                result = Unit.INSTANCE;
            }
        } catch (Throwable throwable) {
            result = new Result.Failure(throwable);
        }

        // Only a Failure yields an exception; both the Boolean from add and Unit give null here.
        Throwable exception = result instanceof Result.Failure ? ((Result.Failure) result).exception : null;
        if (exception != null) {
            timber.log.Timber.d("Error during property logging, " + exception.getMessage());
        }

    }

    @Override
    public final void logEvent(BigFootEvent e) {
        Object result;
        try {
            if (this.config == null) {
                timber.log.Timber.d("Logger: " + this.getClass().getSimpleName() + ": Cache event %s", e);
                result = this.pendingEvents.add(e);
            } else {
                timber.log.Timber.d("Logger: " + this.getClass().getSimpleName() + ": Log event %s", e);
                this.sendEvent(e);
                result = Unit.INSTANCE;
            }
        } catch (Throwable throwable) {
            result = new Result.Failure(throwable);
        }

        Throwable exception = result instanceof Result.Failure ? ((Result.Failure) result).exception : null;
        if (exception != null) {
            timber.log.Timber.d("Error during event logging, " + exception.getMessage());
        }

    }

    /**
     * Implementations receive the value before the key.
     */
    public abstract void sendUserProperty(Object value, String key);

    public abstract void sendEvent(BigFootEvent e);

    public final Bundle toBundle(BigFootEvent event) {
        Bundle bundle = new Bundle();
        // AttributionForwarder sets this on attribution events.
        String sdkVersion = event.sdkVersion;
        if (sdkVersion != null) {
            bundle.putString("bf_event_source", sdkVersion);
        }

        // Custom events keep all their data entries unchanged, whatever the value types.
        if (event.getType() == BigFootEventType.CUSTOM) {
            bundle.putAll(event.data);
        } else {
            for (String key : event.data.keySet()) {
                // getString yields null for a missing or non-string value, so such entries are
                // skipped.
                String value = event.data.getString(key);
                if (value == null) {
                    continue;
                }
                Object result;
                try {
                    com.google.gson.JsonElement json = com.google.gson.JsonParser.parseString(value);
                    // A value that parses to a JSON object is split into one entry per member, e.g. key p
                    // with members a and b gives p_a and p_b.
                    if (json instanceof com.google.gson.JsonObject) {
                        // A JSON object is split into one entry per member.
                        for (Map.Entry entry : (Set<Map.Entry>) (Set) json.getAsJsonObject().entrySet()) {
                            com.google.gson.JsonElement element = (com.google.gson.JsonElement) entry.getValue();
                            // A primitive member gives its plain text, so a JSON string loses its
                            // quotes; objects, arrays and JSON null give their JSON text. For
                            // example, {"a":1,"b":{"c":2}} under p gives p_a=1 and p_b={"c":2}.
                            String text = element instanceof com.google.gson.JsonPrimitive
                                    ? ((com.google.gson.JsonElement) entry.getValue()).getAsString()
                                    : ((com.google.gson.JsonElement) entry.getValue()).toString();
                            bundle.putString(key + "_" + entry.getKey(), text);
                        }
                    } else {
                        // Any other parsed JSON, such as a number or an array, is stored as the
                        // original text.
                        bundle.putString(key, value);
                    }
                    result = Unit.INSTANCE;
                } catch (Throwable throwable) {
                    result = new Result.Failure(throwable);
                }

                // When parsing or splitting throws, the raw text goes under the original key, and
                // entries split before the throw remain.
                Throwable exception = result instanceof Result.Failure ? ((Result.Failure) result).exception : null;
                if (exception != null) {
                    bundle.putString(key, value);
                }
            }
        }

        // The track id is read only from the current config, so before configuration no Segment ID
        // is added.
        BrivirelSdkConfig currentConfig = this.config;
        String ldTrackId;
        if (currentConfig != null) {
            ldTrackId = currentConfig.ldTrackId;
        } else {
            ldTrackId = null;
        }

        // Segment ID is added only for a CustomEvent that wraps a ManualSegmentEvent while a track
        // id is set.
        if (ldTrackId != null && event instanceof CustomEvent) {
            AppEvent sourceEvent = ((CustomEvent) event).event;
            if (sourceEvent != null && sourceEvent instanceof ManualSegmentEvent) {
                bundle.putString("Segment ID", ldTrackId);
            }
        }

        return bundle;
    }
}
