/*
 * Subclasses supply only a name and optional data; both constructors end in the same fixed
 * two-destination list, and toBigfootEvent reuses that same name and data.
 */
package com.brivirel.scanner.analytics.event;

import java.util.Collection;
import java.util.Map;


import com.brivirel.android.event.configuration.ConfigurationEvent;
import com.brivirel.bigfoot.model.events.AppEvent;
import com.brivirel.ktandroid.analytics.AnalyticsEvent;
import com.brivirel.scanner.analytics.event.platforms.BigfootEventProvider;

/**
 * Base for events sent to both "default" and "brivirelPlatform" that can also be turned into a
 * Bigfoot event.
 */
public abstract class BaseScannerEvent extends AnalyticsEvent implements BigfootEventProvider {
    public BaseScannerEvent(String eventName, Map data) {
        super(eventName, (Collection) java.util.Arrays.asList(new String[]{
                "default",
                "brivirelPlatform"
        }), data);
    }

    /**
     * Uses an empty map, so events built this way carry no properties.
     */
    public BaseScannerEvent(String eventName){
        this(eventName, java.util.Collections.emptyMap());
    }

    @Override
    public final AppEvent toBigfootEvent() {
        // final, so every subclass converts to the Bigfoot form the same way.
        return new ConfigurationEvent(name, getData());
    }
}
