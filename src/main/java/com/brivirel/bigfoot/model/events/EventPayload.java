/*
 * Abstract holder for a type, a url and a params map, all set once in the constructor.
 */
package com.brivirel.bigfoot.model.events;

import java.util.Map;

public abstract class EventPayload {
    public final Map params;
    public final String type;
    public final String url;

    public EventPayload(String type, String url, Map params) {
        this.type = type;
        this.url = url;
        this.params = params;
    }
}
