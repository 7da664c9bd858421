// Stand-in for Firebase Performance Monitoring's Trace (the called members only).
package com.google.firebase.perf.metrics;

import java.util.LinkedHashMap;
import java.util.Map;

public class Trace {
    private final Map<String, String> attributes = new LinkedHashMap<>();

    public Trace(String name) {
    }

    /** Nothing is uploaded, so the stand-in times nothing. */
    public void start() {
    }

    public void stop() {
    }

    public void putAttribute(String attribute, String value) {
        attributes.put(attribute, value);
    }

    public String getAttribute(String attribute) {
        return attributes.get(attribute);
    }
}
