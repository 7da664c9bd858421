/*
 * Contract for loggers, with one method for whole events and one for property changes.
 */
package com.brivirel.bigfoot.logger;

import com.brivirel.bigfoot.model.events.BigFootEvent;

public interface EventLogger {
    void logEvent(BigFootEvent bigFootEvent);

    void logProperty(String property, Object value);
}
