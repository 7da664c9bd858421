package com.brivirel.bigfoot.model.events;

import java.util.Map;

public abstract class EventPayload {
    public final Map params;
    public final String type;
    public final String url;

    /**
     * All three arguments are stored as given; the map is not copied.
     */
    public EventPayload(String str, String str2, Map map) {
        this.type = str;
        this.url = str2;
        this.params = map;
    }
}
