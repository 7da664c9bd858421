/*
 * Bases the app's analytics events on AppEvent. Subclasses fill the inherited data with string
 * entries and report their type, may mark themselves as session events, and may override apply to
 * act on a Session.
 */
package com.brivirel.am4.event;

import com.brivirel.am4.Session;
import com.brivirel.bigfoot.model.events.AppEvent;

import java.util.LinkedHashMap;

public abstract class AmEvent extends AppEvent {

    public AmEvent(String name, String source) {
        super(name, source);
    }

    /**
     * Copies the entries in data keySet order; any key whose getString result is null, including a
     * non-string value, maps to an empty string.
     */
    public final LinkedHashMap toStringMap() {
        LinkedHashMap result = new LinkedHashMap();

        for (String key : data.keySet()) {
            String value = data.getString(key);
            if (value == null) {
                value = "";
            }
            result.put(key, value);
        }

        return result;
    }

    /**
     * Subclasses that start a session override this to return true.
     */
    public boolean isSessionEvent() {
        return false;
    }

    public abstract AmEventType getEventType();

    public void apply(Session session) {
    }

    public AmEvent(String name) {
        this(name, null);
    }
}
