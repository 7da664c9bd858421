/*
 * Session-type event named after a StoreIdentifier's storeName, and isSessionEvent returns true
 * for it. When the identifier is a StartEvent, it also records the internet flag as "true" or
 * "false", the launch type in lowercase, and the launch options plus any URL as a JSON string.
 */
package com.brivirel.bigfoot.model.events;

import com.brivirel.android.billing.abstraction.data.StoreIdentifier;
import com.brivirel.bigfoot.util.BigFootUtils;

import java.util.LinkedHashMap;
import java.util.Map;

public final class ConnectionEvent extends BigFootEvent {
    public final StoreIdentifier storeIdentifier;
    public final boolean sessionFlag = true;
    public final BigFootEventType eventType = BigFootEventType.SESSION;

    public ConnectionEvent(StoreIdentifier storeIdentifier) {
        super(storeIdentifier.storeName);
        this.storeIdentifier = storeIdentifier;
        if (storeIdentifier instanceof StartEvent) {
            StartEvent startEvent = (StartEvent) storeIdentifier;
            putNullableString("has_internet_connection", String.valueOf(startEvent.getInternetEnabled()));
            LaunchOptions launchOptions = startEvent.getLaunchOptions();
            putNullableString("type", launchOptions.getType().name().toLowerCase(java.util.Locale.ROOT));
            Map options = launchOptions.getOptions();
            // Copying into a new map adds the url entry without changing the map returned by
            // getOptions.
            LinkedHashMap optionsWithUrl = new LinkedHashMap(options);
            String url = launchOptions.getUrl();
            if (url != null) {
                optionsWithUrl.put("url", url);
            }
            // launch_options is added, as JSON, only when it holds an entry; the session context
            // keeps it under the same key as an external action's.
            if (!optionsWithUrl.isEmpty()) {
                // Example: options {"a":"1"} with no URL store that map's JSON, while no options
                // and no URL leave launch_options out.
                putNullableString("launch_options", BigFootUtils.toJsonString(optionsWithUrl));
            }
        }
    }

    @Override // com.brivirel.bigfoot.model.events.BigFootEvent
    public final BigFootEventType getType() {
        return this.eventType;
    }

    @Override // com.brivirel.bigfoot.model.events.BigFootEvent
    public final boolean isSessionEvent() {
        return this.sessionFlag;
    }
}
